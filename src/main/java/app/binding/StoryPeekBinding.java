/*
 * Binds a RelativeLayout root whose only required child, story_textual_layout, is handed to
 * TripSegmentDetailsBinding.bind. StoryBottomSheetBinding.bind reaches this class through
 * peek_story_layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class StoryPeekBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TripSegmentDetailsBinding storyTextual;

  private StoryPeekBinding(@NonNull final RelativeLayout rootView,
                           @NonNull final TripSegmentDetailsBinding storyTextual) {
    super();
    this.rootView = rootView;
    this.storyTextual = storyTextual;
  }

  @NonNull
  @SuppressWarnings("IfCanBeSwitch")
  public static StoryPeekBinding bind(@NonNull final View view) {
    int id;
    missingId:
    {
      id = R.id.story_textual_layout;
      final View storyTextualView = ViewBindings.findChildViewById(view, R.id.story_textual_layout);
      final TripSegmentDetailsBinding storyTextual;
      // On success the method returns inside the block, so the throw below runs only when
      // story_textual_layout is absent. Whatever TripSegmentDetailsBinding.bind throws passes
      // through uncaught.
      if (storyTextualView != null) {
        storyTextual = TripSegmentDetailsBinding.bind(storyTextualView);
        return new StoryPeekBinding((RelativeLayout) view, storyTextual);
      }

      // Unlike the other bindings, the throw sits inside the labeled block, which is never left by
      // a break.
      final String missingResourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds a footer view for story items: a RelativeLayout root holding one AppCompatTextView.
 * inflate creates the layout detached, optionally adds it to parent and then binds it, so every
 * path checks that the text view exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class StorylineFooterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView storylineFooterText;

  private StorylineFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView storylineFooterText) {
    this.rootView = rootView;
    this.storylineFooterText = storylineFooterText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorylineFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the footer's own root rather than parent, which
    // is what bind casts; passing parent still gives the root parent-based layout params.
    View root = inflater.inflate(R.layout.v_story_item_footer, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorylineFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.storylineFooterText;
      AppCompatTextView storylineFooterText = ViewBindings.findChildViewById(rootView, id);
      if (storylineFooterText == null) {
        break missingId;
      }

      return new StorylineFooterBinding((RelativeLayout) rootView, storylineFooterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a bottom sheet under a LinearLayout root: a CoordinatorLayout body, a RecyclerView, a peek
 * area with next and previous images, and three nested sub-layouts bound through their own bind
 * methods. bind walks eight IDs in a fixed order and calls NoDataLayoutBinding.bind,
 * StoryPeekBinding.bind and PeekBinding.bind as soon as each container is found, so one call wires
 * the whole tree. A missing ID at this level, or inside NoDataLayoutBinding or StoryPeekBinding,
 * ends the call with a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class StoryBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomContent;

  @NonNull
  public final NoDataLayoutBinding noDataLayout;

  @NonNull
  public final RelativeLayout peekContainer;

  @NonNull
  public final ImageView peekNext;

  @NonNull
  public final ImageView peekPrevious;

  @NonNull
  public final StoryPeekBinding peekStoryLayout;

  @NonNull
  public final PeekBinding peekStorylineLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private StoryBottomSheetBinding(@NonNull final LinearLayout view,
                                  @NonNull final CoordinatorLayout bottomContent,
                                  @NonNull final NoDataLayoutBinding noDataLayout,
                                  @NonNull final RelativeLayout peekContainer,
                                  @NonNull final ImageView peekNext,
                                  @NonNull final ImageView peekPrevious,
                                  @NonNull final StoryPeekBinding peekStoryLayout,
                                  @NonNull final PeekBinding peekStorylineLayout,
                                  @NonNull final RecyclerView recyclerView) {
    super();
    this.rootView = view;
    this.bottomContent = bottomContent;
    this.noDataLayout = noDataLayout;
    this.peekContainer = peekContainer;
    this.peekNext = peekNext;
    this.peekPrevious = peekPrevious;
    this.peekStoryLayout = peekStoryLayout;
    this.peekStorylineLayout = peekStorylineLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @SuppressWarnings("IfCanBeSwitch")
  public static StoryBottomSheetBinding bind(
      @NonNull final View rootView) {
    // Holds the ID being searched, and a break from any depth leaves it on the first absent view.
    // For example, with bottom_content, no_data_layout and peek_container found but peek_next
    // absent, the message names peek_next.
    int id;
    missingId:
    {
      id = R.id.bottom_content;
      final CoordinatorLayout bottomContent =
          ViewBindings.findChildViewById(rootView, R.id.bottom_content);
      if (bottomContent != null) {
        id = R.id.no_data_layout;
        final View noDataView =
            ViewBindings.findChildViewById(rootView, R.id.no_data_layout);
        if (noDataView != null) {
          // Nested bindings are built immediately, so a missing no_data_image inside the no-data
          // view throws from NoDataLayoutBinding.bind before peek_container is searched, and the
          // message then names no_data_image.
          final NoDataLayoutBinding noDataBinding =
              NoDataLayoutBinding.bind(noDataView);
          id = R.id.peek_container;
          final RelativeLayout peekContainer =
              ViewBindings.findChildViewById(rootView, R.id.peek_container);
          if (peekContainer != null) {
            id = R.id.peek_next;
            final ImageView peekNext = ViewBindings.findChildViewById(rootView, R.id.peek_next);
            if (peekNext != null) {
              id = R.id.peek_previous;
              final ImageView peekPrevious =
                  ViewBindings.findChildViewById(rootView, R.id.peek_previous);
              if (peekPrevious != null) {
                id = R.id.peek_story_layout;
                // Lookups search the descendants of rootView, so this ID and peek_storyline_layout
                // are found even if they are nested inside peek_container.
                final View peekStoryView = ViewBindings.findChildViewById(rootView, R.id.peek_story_layout);
                if (peekStoryView != null) {
                  // StoryPeekBinding.bind in turn binds its story_textual_layout child through
                  // TripSegmentDetailsBinding, so a failure there also stops this call before
                  // peek_storyline_layout is looked up.
                  final StoryPeekBinding peekStoryBinding =
                      StoryPeekBinding.bind(peekStoryView);
                  id = R.id.peek_storyline_layout;
                  final View peekStorylineView =
                      ViewBindings.findChildViewById(rootView, R.id.peek_storyline_layout);
                  if (peekStorylineView != null) {
                    final PeekBinding peekStorylineBinding =
                        PeekBinding.bind(peekStorylineView);
                    id = R.id.recycler_view;
                    final RecyclerView recyclerView =
                        ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                    if (recyclerView != null) {
                      // All eight lookups must succeed before the root is cast, and a root that is
                      // not a LinearLayout then throws ClassCastException.
                      return new StoryBottomSheetBinding((LinearLayout) rootView,
                          bottomContent, noDataBinding, peekContainer,
                          peekNext, peekPrevious, peekStoryBinding,
                          peekStorylineBinding, recyclerView);
                    }

                    break missingId;
                  }

                  break missingId;
                }

                break missingId;
              }

              break missingId;
            }

            break missingId;
          }

          break missingId;
        }

        break missingId;
      }

      break missingId;
    }
    // This uses the parameter rootView, not the field of the same name, because bind is static and
    // no instance exists yet.
    final String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingResourceName);
  }
}

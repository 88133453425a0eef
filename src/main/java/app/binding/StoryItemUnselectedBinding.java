/*
 * Binds the unselected state of a story item, rooted at a RelativeLayout, to its icons, indicator
 * containers, a timeline segment view and two nested sections. inflate creates
 * R.layout.v_story_item_unselected and passes the root to bind, which looks the children up in a
 * fixed order. The divider and the textual section are bound through DividerBinding.bind and
 * TripSegmentDetailsBinding.bind, so their own children are checked as part of this call. A
 * NullPointerException names the first missing resource; otherwise every field is filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class StoryItemUnselectedBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView commentIndicator;

    /**
     * Holds the binding built from the divider_vertical_layout view, not the view itself.
     */
    @NonNull
    public final DividerBinding dividerVerticalLayout;

    @NonNull
    public final RelativeLayout indicatorContainer;

    @NonNull
    public final ImageView modeIcon;

    @NonNull
    public final RelativeLayout modeIconContainer;

    @NonNull
    public final ImageView newTrackIndicator;

    /**
     * Nested binding for the story_textual_layout child; that section's text views and containers
     * are reached through it.
     */
    @NonNull
    public final TripSegmentDetailsBinding storyTextualLayout;

    /**
     * Typed as a plain View, so any view type with R.id.timeline_segment is accepted.
     */
    @NonNull
    public final View timelineSegment;

    private StoryItemUnselectedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView commentIndicator,
                                       @NonNull DividerBinding dividerVerticalLayout, @NonNull RelativeLayout indicatorContainer,
                                       @NonNull ImageView modeIcon, @NonNull RelativeLayout modeIconContainer,
                                       @NonNull ImageView newTrackIndicator, @NonNull TripSegmentDetailsBinding storyTextualLayout,
                                       @NonNull View timelineSegment) {
        this.rootView = rootView;
        this.commentIndicator = commentIndicator;
        this.dividerVerticalLayout = dividerVerticalLayout;
        this.indicatorContainer = indicatorContainer;
        this.modeIcon = modeIcon;
        this.modeIconContainer = modeIconContainer;
        this.newTrackIndicator = newTrackIndicator;
        this.storyTextualLayout = storyTextualLayout;
        this.timelineSegment = timelineSegment;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and then adds the view, so bind gets the inflated root rather than the
     * parent that attaching would return. parent receives the view only when attachToParent is true.
     */
    @NonNull
    public static StoryItemUnselectedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.v_story_item_unselected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryItemUnselectedBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID here, so after a null result the block exits with the
        // missing view's ID. For example, if mode_icon is absent, the error names R.id.mode_icon
        // and the later views are never searched.
        int id;
        missingId: {
            id = R.id.comment_indicator;
            ImageView commentIndicator = ViewBindings.findChildViewById(rootView, id);
            if (commentIndicator != null) {
                id = R.id.divider_vertical_layout;
                View dividerVerticalLayout = ViewBindings.findChildViewById(rootView, id);
                if (dividerVerticalLayout != null) {
                    // The nested binding is built right after its view is found and before
                    // indicator_container is checked, so a missing child inside the divider throws
                    // from DividerBinding.bind first.
                    DividerBinding dividerBinding = DividerBinding.bind(dividerVerticalLayout);
                    id = R.id.indicator_container;
                    RelativeLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
                    if (indicatorContainer != null) {
                        id = R.id.mode_icon;
                        ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
                        if (modeIcon != null) {
                            id = R.id.mode_icon_container;
                            RelativeLayout modeIconContainer = ViewBindings.findChildViewById(rootView, id);
                            if (modeIconContainer != null) {
                                id = R.id.new_track_indicator;
                                ImageView newTrackIndicator = ViewBindings.findChildViewById(rootView, id);
                                if (newTrackIndicator != null) {
                                    id = R.id.story_textual_layout;
                                    View storyTextualLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (storyTextualLayout != null) {
                                        // TripSegmentDetailsBinding.bind checks nine children and
                                        // casts storyTextualLayout to RelativeLayout, so a
                                        // malformed textual section fails here before
                                        // timeline_segment is looked up.
                                        TripSegmentDetailsBinding tripSegmentDetailsBinding = TripSegmentDetailsBinding.bind(storyTextualLayout);
                                        id = R.id.timeline_segment;
                                        View timelineSegment = ViewBindings.findChildViewById(rootView, id);
                                        if (timelineSegment != null) {
                                            // The root cast happens only after all lookups, so a
                                            // wrong root type shows as ClassCastException, not as
                                            // a missing ID.
                                            return new StoryItemUnselectedBinding((RelativeLayout) rootView, commentIndicator,
                                                    dividerBinding, indicatorContainer, modeIcon, modeIconContainer,
                                                    newTrackIndicator, tripSegmentDetailsBinding, timelineSegment);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

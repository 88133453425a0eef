/*
 * Binds the selected state of a story item, a RelativeLayout holding close, edit, feedback, merge
 * and remove controls with their texts and icons, to twelve typed fields. inflate creates the
 * layout from R.layout.v_story_item_selected, optionally adds it to a parent, and then calls bind
 * on it. bind looks up each required child in a fixed order and builds the binding only when all
 * twelve exist. The first absent view ends the search with a NullPointerException carrying its
 * resource name. Callers then read the public fields and getRoot instead of repeating lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class StoryItemSelectedBinding {

    /**
     * The inflated root view, returned by getRoot. bind casts it to RelativeLayout only after
     * every child is found, so a root of another type fails with ClassCastException at that point.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * The close control is held as a LinearLayout, while the other button containers are
     * RelativeLayouts. A view with this ID of another type fails with ClassCastException when bind
     * assigns it.
     */
    @NonNull
    public final LinearLayout closeButtonContainer;

    @NonNull
    public final RelativeLayout editButtonContainer;

    @NonNull
    public final AppCompatTextView editButtonText;

    @NonNull
    public final AppCompatTextView editModeName;

    @NonNull
    public final RelativeLayout feedbackButtonContainer;

    @NonNull
    public final AppCompatTextView feedbackButtonText;

    @NonNull
    public final ImageView feedbackIcon;

    @NonNull
    public final RelativeLayout mergeButtonContainer;

    @NonNull
    public final AppCompatTextView mergeButtonText;

    @NonNull
    public final ImageView modeIcon;

    @NonNull
    public final RelativeLayout removeButtonContainer;

    @NonNull
    public final AppCompatTextView removeButtonText;

    /**
     * Private, so instances come only from bind, which has checked each child argument for null.
     */
    private StoryItemSelectedBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout closeButtonContainer,
            @NonNull RelativeLayout editButtonContainer,
            @NonNull AppCompatTextView editButtonText,
            @NonNull AppCompatTextView editModeName,
            @NonNull RelativeLayout feedbackButtonContainer,
            @NonNull AppCompatTextView feedbackButtonText,
            @NonNull ImageView feedbackIcon,
            @NonNull RelativeLayout mergeButtonContainer,
            @NonNull AppCompatTextView mergeButtonText,
            @NonNull ImageView modeIcon,
            @NonNull RelativeLayout removeButtonContainer,
            @NonNull AppCompatTextView removeButtonText) {
        this.root = rootView;
        this.closeButtonContainer = closeButtonContainer;
        this.editButtonContainer = editButtonContainer;
        this.editButtonText = editButtonText;
        this.editModeName = editModeName;
        this.feedbackButtonContainer = feedbackButtonContainer;
        this.feedbackButtonText = feedbackButtonText;
        this.feedbackIcon = feedbackIcon;
        this.mergeButtonContainer = mergeButtonContainer;
        this.mergeButtonText = mergeButtonText;
        this.modeIcon = modeIcon;
        this.removeButtonContainer = removeButtonContainer;
        this.removeButtonText = removeButtonText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * parent is required even when attachToParent is false, because it is passed to
     * LayoutInflater.inflate, which uses it to generate layout parameters for the root.
     */
    @NonNull
    public static StoryItemSelectedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding by hand keeps view as the layout root. Inflating with
        // true would return the parent instead, and bind would then search from the wrong view.
        @NonNull View view = inflater.inflate(R.layout.v_story_item_selected, parent, false);

        if (attachToParent) {
            // addView places the item after the parent's existing children.
            parent.addView(view);
        }

        // bind runs after the view is attached, so if a child is missing, the exception is thrown
        // with the view already added to parent.
        return bind(view);
    }

    @NonNull
    public static StoryItemSelectedBinding bind(@NonNull View view) {
        // id tracks the most recent lookup, so when a check fails and the block is left, it names
        // the missing view. For example, if the first five views exist but feedback_button_text
        // does not, the message ends with the resource name of R.id.feedback_button_text.
        int id;
        missingId: {
            // Lookups run in alphabetical order of ID. The order only decides which view is
            // reported when several are missing.
            id = R.id.close_button_container;
            LinearLayout closeButtonContainer = ViewBindings.findChildViewById(view, id);
            if (closeButtonContainer != null) {
                id = R.id.edit_button_container;
                RelativeLayout editButtonContainer = ViewBindings.findChildViewById(view, id);
                if (editButtonContainer != null) {
                    id = R.id.edit_button_text;
                    AppCompatTextView editButtonText = ViewBindings.findChildViewById(view, id);
                    if (editButtonText != null) {
                        id = R.id.edit_mode_name;
                        AppCompatTextView editModeName = ViewBindings.findChildViewById(view, id);
                        if (editModeName != null) {
                            id = R.id.feedback_button_container;
                            RelativeLayout feedbackButtonContainer = ViewBindings.findChildViewById(view, id);
                            if (feedbackButtonContainer != null) {
                                id = R.id.feedback_button_text;
                                AppCompatTextView feedbackButtonText = ViewBindings.findChildViewById(view, id);
                                if (feedbackButtonText != null) {
                                    id = R.id.feedback_icon;
                                    ImageView feedbackIcon = ViewBindings.findChildViewById(view, id);
                                    if (feedbackIcon != null) {
                                        id = R.id.merge_button_container;
                                        RelativeLayout mergeButtonContainer = ViewBindings.findChildViewById(view, id);
                                        if (mergeButtonContainer != null) {
                                            id = R.id.merge_button_text;
                                            AppCompatTextView mergeButtonText = ViewBindings.findChildViewById(view, id);
                                            if (mergeButtonText != null) {
                                                id = R.id.mode_icon;
                                                ImageView modeIcon = ViewBindings.findChildViewById(view, id);
                                                if (modeIcon != null) {
                                                    id = R.id.remove_button_container;
                                                    RelativeLayout removeButtonContainer = ViewBindings.findChildViewById(view, id);
                                                    if (removeButtonContainer != null) {
                                                        id = R.id.remove_button_text;
                                                        AppCompatTextView removeButtonText = ViewBindings.findChildViewById(view, id);
                                                        if (removeButtonText != null) {
                                                            // All twelve lookups succeeded here; the cast
                                                            // requires the inflated root to be a RelativeLayout.
                                                            return new StoryItemSelectedBinding((RelativeLayout) view,
                                                                    closeButtonContainer,
                                                                    editButtonContainer,
                                                                    editButtonText,
                                                                    editModeName,
                                                                    feedbackButtonContainer,
                                                                    feedbackButtonText,
                                                                    feedbackIcon,
                                                                    mergeButtonContainer,
                                                                    mergeButtonText,
                                                                    modeIcon,
                                                                    removeButtonContainer,
                                                                    removeButtonText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the checks above found null.
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

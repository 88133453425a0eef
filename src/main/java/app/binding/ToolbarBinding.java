/*
 * Binds an app bar whose root is an AppBarLayout to its Toolbar and the title text view inside it.
 * bind casts the root first, then looks up the toolbar and the title in that order. It fails with
 * a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBinding {
    /**
     * rootView and appBarLayout always refer to the same object, the view passed to bind.
     */
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Toolbar titleToolbar;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    private ToolbarBinding(@NonNull AppBarLayout rootView,
                           @NonNull AppBarLayout appBarLayout,
                           @NonNull Toolbar titleToolbar,
                           @NonNull AppCompatTextView toolbarTitle) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.titleToolbar = titleToolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        int id;
        // This cast runs before any lookup, so a root that is not an AppBarLayout throws
        // ClassCastException even if both children exist.
        AppBarLayout appBarLayout = (AppBarLayout) view;

        missingId: {
            id = R.id.titleToolbar;
            Toolbar titleToolbar = ViewBindings.findChildViewById(view, id);
            if (titleToolbar != null) {
                id = R.id.toolbarTitle;
                AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(view, id);
                if (toolbarTitle != null) {
                    return new ToolbarBinding((AppBarLayout) view,
                            appBarLayout, titleToolbar, toolbarTitle);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

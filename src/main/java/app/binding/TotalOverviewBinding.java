/*
 * Binds a total-overview section rooted at a LinearLayout to its graphs container, a
 * SelectorArrowView and a subtitle text view. bind looks them up in that order and builds the
 * binding only when all three are present. The first missing view ends the search with a
 * NullPointerException naming its resource. SummaryOverviewBinding uses this bind for its
 * ranking_layout child, so errors here surface through that call.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

import de.solvaren.solvaren.views.SelectorArrowView;

public final class TotalOverviewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout, so a view with this ID of another type fails with ClassCastException
     * on assignment rather than being reported as missing.
     */
    @NonNull
    public final LinearLayout totalOverviewGraphsLayout;

    @NonNull
    public final SelectorArrowView totalOverviewSelector;

    @NonNull
    public final AppCompatTextView totalOverviewSubtitle;

    private TotalOverviewBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout totalOverviewGraphsLayout,
                                     @NonNull SelectorArrowView totalOverviewSelector,
                                     @NonNull AppCompatTextView totalOverviewSubtitle) {
        this.rootView = rootView;
        this.totalOverviewGraphsLayout = totalOverviewGraphsLayout;
        this.totalOverviewSelector = totalOverviewSelector;
        this.totalOverviewSubtitle = totalOverviewSubtitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TotalOverviewBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up. For example, if the graphs layout and the
        // selector exist but totalOverviewSubtitle does not, the message names
        // R.id.totalOverviewSubtitle.
        int id;
        missingId: {
            id = R.id.totalOverviewGraphsLayout;
            LinearLayout totalOverviewGraphsLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalOverviewGraphsLayout != null) {
                id = R.id.totalOverviewSelector;
                SelectorArrowView totalOverviewSelector = ViewBindings.findChildViewById(rootView, id);
                if (totalOverviewSelector != null) {
                    id = R.id.totalOverviewSubtitle;
                    AppCompatTextView totalOverviewSubtitle = ViewBindings.findChildViewById(rootView, id);
                    if (totalOverviewSubtitle != null) {
                        return new TotalOverviewBinding((LinearLayout) rootView, totalOverviewGraphsLayout,
                                totalOverviewSelector, totalOverviewSubtitle);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a list section rooted at a LinearLayout to its RecyclerView, a SelectorArrowView and a
 * subtitle text view. bind looks each one up in a fixed order and returns a binding holding all
 * three plus the root. The first view that is not found ends the search with a
 * NullPointerException naming its resource. RecordOverviewBinding calls bind on its ranking_layout
 * child, so a failure here also surfaces from that call.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

import de.solvaren.solvaren.views.SelectorArrowView;

public final class RecordListBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recordRecycler;

    @NonNull
    public final SelectorArrowView statisticsRecordOverviewSelector;

    @NonNull
    public final AppCompatTextView statisticsRecordSubtitle;

    private RecordListBinding(@NonNull LinearLayout rootView,
                              @NonNull RecyclerView recordRecycler,
                              @NonNull SelectorArrowView selector,
                              @NonNull AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.recordRecycler = recordRecycler;
        this.statisticsRecordOverviewSelector = selector;
        this.statisticsRecordSubtitle = subtitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordListBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a null result leaves the ID of that view for the error
        // message; e.g. if only statisticsRecordSubtitle is missing, the message names that ID.
        int id;
        missingId: {
            id = R.id.record_recycler;
            RecyclerView recordRecycler = ViewBindings.findChildViewById(rootView, id);
            if (recordRecycler != null) {
                id = R.id.statisticsRecordOverviewSelector;
                SelectorArrowView statisticsRecordOverviewSelector = ViewBindings.findChildViewById(rootView, id);
                if (statisticsRecordOverviewSelector != null) {
                    id = R.id.statisticsRecordSubtitle;
                    AppCompatTextView statisticsRecordSubtitle = ViewBindings.findChildViewById(rootView, id);
                    if (statisticsRecordSubtitle != null) {
                        // Casting requires the bound root to be a LinearLayout; this happens only
                        // after all three children were found.
                        return new RecordListBinding((LinearLayout) rootView, recordRecycler,
                                statisticsRecordOverviewSelector, statisticsRecordSubtitle);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

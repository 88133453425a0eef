/*
 * Binds a summary layout rooted at a LinearLayout to its heading text, a content LinearLayout and
 * the ranking_layout child, which is wrapped in a TotalOverviewBinding. bind checks the heading,
 * then binds the ranking section, then looks up the content. A NullPointerException names the
 * first missing resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class SummaryOverviewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView bannerHeading;

    @NonNull
    public final TotalOverviewBinding rankingLayout;

    @NonNull
    public final LinearLayout summaryOverviewContent;

    private SummaryOverviewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView bannerHeading, @NonNull TotalOverviewBinding rankingLayout, @NonNull LinearLayout summaryOverviewContent) {
        this.rootView = rootView;
        this.bannerHeading = bannerHeading;
        this.rankingLayout = rankingLayout;
        this.summaryOverviewContent = summaryOverviewContent;
    }

    @NonNull
    public static SummaryOverviewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.bannerHeading;
            AppCompatTextView bannerHeading = ViewBindings.findChildViewById(rootView, id);
            if (bannerHeading != null) {
                id = R.id.ranking_layout;
                // A failure inside TotalOverviewBinding.bind throws from there, naming one of that
                // section's children.
                View rankingLayout = ViewBindings.findChildViewById(rootView, id);
                if (rankingLayout != null) {
                    TotalOverviewBinding totalOverviewBinding = TotalOverviewBinding.bind(rankingLayout);
                    // Unlike the other lookups, this one does not store its ID first, so id still
                    // holds R.id.ranking_layout here.
                    LinearLayout summaryOverviewContent = ViewBindings.findChildViewById(rootView, R.id.summary_overview_content);
                    if (summaryOverviewContent != null) {
                        return new SummaryOverviewBinding((LinearLayout) rootView, bannerHeading, totalOverviewBinding, summaryOverviewContent);
                    }

                    // Set only after the check fails, so the exception below names
                    // summary_overview_content rather than ranking_layout.
                    id = R.id.summary_overview_content;
                }
            }

            break missingId;
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

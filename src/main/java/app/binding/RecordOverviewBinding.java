/*
 * Binds an overview layout rooted at a LinearLayout to a banner container, its heading text, a
 * content LinearLayout and a nested ranking section. bind looks the views up in the order banner,
 * heading, ranking layout, content. The ranking layout view is handed to RecordListBinding.bind,
 * so its own three children are checked too. The binding is built only when every lookup succeeds;
 * otherwise a NullPointerException names the first missing resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class RecordOverviewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout banner;

    @NonNull
    public final AppCompatTextView bannerHeading;

    /**
     * Holds a nested binding built from the ranking_layout child rather than the view itself; its
     * views are reached through this object.
     */
    @NonNull
    public final RecordListBinding rankingLayout;

    @NonNull
    public final LinearLayout recordOverviewContent;

    private RecordOverviewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout banner,
                                  @NonNull AppCompatTextView bannerHeading, @NonNull RecordListBinding recordListBinding,
                                  @NonNull LinearLayout recordOverviewContent) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerHeading = bannerHeading;
        this.rankingLayout = recordListBinding;
        this.recordOverviewContent = recordOverviewContent;
    }

    @NonNull
    public static RecordOverviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.banner;
            RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
            if (banner != null) {
                id = R.id.bannerHeading;
                AppCompatTextView bannerHeading = ViewBindings.findChildViewById(rootView, id);
                if (bannerHeading != null) {
                    id = R.id.ranking_layout;
                    View rankingLayout = ViewBindings.findChildViewById(rootView, id);
                    if (rankingLayout != null) {
                        // The nested layout is bound before record_overview_content is checked, so
                        // a missing child inside the ranking section throws first from
                        // RecordListBinding.bind, with that child's ID.
                        RecordListBinding recordListBinding = RecordListBinding.bind(rankingLayout);
                        id = R.id.record_overview_content;
                        LinearLayout recordOverviewContent = ViewBindings.findChildViewById(rootView, id);
                        if (recordOverviewContent != null) {
                            return new RecordOverviewBinding((LinearLayout) rootView, banner, bannerHeading,
                                    recordListBinding, recordOverviewContent);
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

/*
 * Binds the statistics screen: a CoordinatorLayout root with a content container, a date range
 * picker container and a SwipeRefreshLayout held as plain views, plus emissions, no-data, records,
 * summary, toolbar and tracking-off sections held as their own bindings. bind resolves ids in a
 * fixed order; for a section it first finds the included root and then calls that section's bind,
 * which checks the inner views. inflate always ends in bind, so a layout missing any id fails at
 * creation rather than at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class StatisticsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout dateRangePickerContainer;

  @NonNull
  public final EmissionsBinding emissions;

  @NonNull
  public final NoDataBinding noData;

  @NonNull
  public final RecordOverviewBinding records;

  @NonNull
  public final SummaryOverviewBinding summary;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarBinding titleAppbar;

  @NonNull
  public final TrackingOffBinding trackingOff;

  private StatisticsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentContainer,
      @NonNull FrameLayout dateRangePickerContainer, @NonNull EmissionsBinding emissions,
      @NonNull NoDataBinding noData, @NonNull RecordOverviewBinding records,
      @NonNull SummaryOverviewBinding summary, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolbarBinding titleAppbar, @NonNull TrackingOffBinding trackingOff) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dateRangePickerContainer = dateRangePickerContainer;
    this.emissions = emissions;
    this.noData = noData;
    this.records = records;
    this.summary = summary;
    this.swipeRefresh = swipeRefresh;
    this.titleAppbar = titleAppbar;
    this.trackingOff = trackingOff;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself for bind; parent still provides layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.f_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // After a break, id holds the last id tried: a missing swipe_refresh, for example, reports
    // that id's name even though the four sections before it were already bound.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.date_range_picker_container;
      FrameLayout dateRangePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateRangePickerContainer == null) {
        break missingId;
      }

      id = R.id.emissions_layout;
      View emissions = ViewBindings.findChildViewById(rootView, id);
      if (emissions == null) {
        break missingId;
      }
      // EmissionsBinding.bind throws its own exception naming an inner id such as bannerHeading,
      // so a message may point at the emissions section's layout rather than this screen's.
      EmissionsBinding binding_emissions = EmissionsBinding.bind(emissions);

      id = R.id.no_data_layout;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // NoDataBinding casts its root to RelativeLayout, so the view found at no_data_layout must
      // be one.
      NoDataBinding binding_noData = NoDataBinding.bind(noData);

      id = R.id.records_layout;
      View records = ViewBindings.findChildViewById(rootView, id);
      if (records == null) {
        break missingId;
      }
      RecordOverviewBinding binding_records = RecordOverviewBinding.bind(records);

      id = R.id.summary_layout;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      SummaryOverviewBinding binding_summary = SummaryOverviewBinding.bind(summary);

      id = R.id.swipe_refresh;
      // Typed directly as SwipeRefreshLayout; the implicit cast from findChildViewById throws
      // ClassCastException if the view at this id has another type.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_appbar_layout;
      View titleAppbar = ViewBindings.findChildViewById(rootView, id);
      if (titleAppbar == null) {
        break missingId;
      }
      ToolbarBinding binding_titleAppbar = ToolbarBinding.bind(titleAppbar);

      id = R.id.tracking_off_layout;
      View trackingOff = ViewBindings.findChildViewById(rootView, id);
      if (trackingOff == null) {
        break missingId;
      }
      TrackingOffBinding binding_trackingOff = TrackingOffBinding.bind(trackingOff);

      // Plain views and section bindings are interleaved in constructor order; contentContainer
      // and dateRangePickerContainer have different types, so swapping them would not compile.
      return new StatisticsBinding((CoordinatorLayout) rootView, contentContainer,
          dateRangePickerContainer, binding_emissions, binding_noData, binding_records,
          binding_summary, swipeRefresh, binding_titleAppbar, binding_trackingOff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

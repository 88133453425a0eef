/*
 * Maps the f_community layout, rooted at a CoordinatorLayout, onto typed fields. The fields cover
 * a content container, a swipe refresh view, a date range picker container and several included
 * sections. inflate is the only factory that creates views, while bind does the lookups and also
 * accepts a tree inflated elsewhere. Seven of the ten fields are nested bindings, each made by
 * that type's bind on the view found under its id. The class only exposes the views; showing or
 * hiding the no-data and tracking-off sections is left to callers.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.klimaticket.logbuch.R;

public final class CommunityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout dateRangePickerContainer;

  @NonNull
  public final EmissionsRowBinding emissionsLayout;

  @NonNull
  public final LegendBinding legendLayout;

  /**
   * Bound with AverageComparisonBinding, so the view under muscle_kilometers_layout must contain
   * whatever children that class requires.
   */
  @NonNull
  public final AverageComparisonBinding muscleKilometersLayout;

  @NonNull
  public final NoDataContentBinding noDataLayout;

  /**
   * Found as a descendant rather than taken from the root. If the view at this id has the wrong
   * type, the typed assignment throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Looked up under title_appbar_layout, the same id SurveyBinding uses, so both screens bind
   * their toolbar through ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding titleAppBar;

  @NonNull
  public final TrackingOffBinding trackingOffLayout;

  /**
   * Bound with GaugeComparisonBinding, a different nested type from the muscle kilometers section.
   * Each id must carry the subviews of its own type.
   */
  @NonNull
  public final GaugeComparisonBinding travelSpeedLayout;

  private CommunityBinding(@NonNull CoordinatorLayout rootView,
                           @NonNull LinearLayout contentContainer,
                           @NonNull FrameLayout dateRangePickerContainer,
                           @NonNull EmissionsRowBinding emissionsLayout,
                           @NonNull LegendBinding legendLayout,
                           @NonNull AverageComparisonBinding muscleKilometersLayout,
                           @NonNull NoDataContentBinding noDataLayout,
                           @NonNull SwipeRefreshLayout swipeRefresh,
                           @NonNull ToolbarBinding titleAppBar,
                           @NonNull TrackingOffBinding trackingOffLayout,
                           @NonNull GaugeComparisonBinding travelSpeedLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dateRangePickerContainer = dateRangePickerContainer;
    this.emissionsLayout = emissionsLayout;
    this.legendLayout = legendLayout;
    this.muscleKilometersLayout = muscleKilometersLayout;
    this.noDataLayout = noDataLayout;
    this.swipeRefresh = swipeRefresh;
    this.titleAppBar = titleAppBar;
    this.trackingOffLayout = trackingOffLayout;
    this.travelSpeedLayout = travelSpeedLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers always supply the parent and the attach flag. A
   * fragment, for example, would typically pass its container and false.
   */
  @NonNull
  public static CommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then attaches only on request, so the returned binding's root is always
    // the inflated CoordinatorLayout.
    View root = inflater.inflate(R.layout.f_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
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
      View emissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emissionsLayout == null) {
        break missingId;
      }
      EmissionsRowBinding binding_emissionsLayout = EmissionsRowBinding.bind(emissionsLayout);

      id = R.id.legend_layout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      LegendBinding binding_legendLayout = LegendBinding.bind(legendLayout);

      id = R.id.muscle_kilometers_layout;
      View muscleKilometersLayout = ViewBindings.findChildViewById(rootView, id);
      if (muscleKilometersLayout == null) {
        break missingId;
      }
      AverageComparisonBinding binding_muscleKilometersLayout = AverageComparisonBinding.bind(muscleKilometersLayout);

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      NoDataContentBinding binding_noDataLayout = NoDataContentBinding.bind(noDataLayout);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_appbar_layout;
      View titleAppBar = ViewBindings.findChildViewById(rootView, id);
      if (titleAppBar == null) {
        break missingId;
      }
      ToolbarBinding binding_titleAppBar = ToolbarBinding.bind(titleAppBar);

      id = R.id.tracking_off_layout;
      View trackingOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingOffLayout == null) {
        break missingId;
      }
      TrackingOffBinding binding_trackingOffLayout = TrackingOffBinding.bind(trackingOffLayout);

      id = R.id.travel_speed_layout;
      View travelSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelSpeedLayout == null) {
        break missingId;
      }
      GaugeComparisonBinding binding_travelSpeedLayout = GaugeComparisonBinding.bind(travelSpeedLayout);

      // The root is cast only here, after all ten lookups succeed. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException only for an otherwise complete tree.
      return new CommunityBinding((CoordinatorLayout) rootView, contentContainer,
          dateRangePickerContainer, binding_emissionsLayout, binding_legendLayout,
          binding_muscleKilometersLayout, binding_noDataLayout, swipeRefresh, binding_titleAppBar,
          binding_trackingOffLayout, binding_travelSpeedLayout);
    }
    // For example, if legend_layout is missing, the content container, date range picker container
    // and emissions section have already been found. The emissions section has also been bound. id
    // is left at legend_layout, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

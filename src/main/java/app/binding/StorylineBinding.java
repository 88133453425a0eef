/*
 * Gives typed access to the f_storyline layout, a CoordinatorLayout. It holds a map, a bottom
 * sheet container with its shadow and content, a confirm button, a progress bar, a banner area,
 * two warning sections and a tracking-off section. inflate creates the tree and calls bind. bind
 * looks up eleven children in a fixed order and wraps five of them in nested binding classes
 * before the private constructor stores them. The order only decides which id is reported: the
 * first one that resolves to nothing is named in the thrown NullPointerException.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import at.klimaticket.logbuch.R;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class StorylineBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CalendarBinding appBarLayout;

  @NonNull
  public final LinearLayout bannerLayout;

  /**
   * Bound with SimpleRootBinding, while the power save warning uses RootOnlyBinding. Each nested
   * type decides which subviews must exist under its id.
   */
  @NonNull
  public final SimpleRootBinding batteryOptimizationWarningLayout;

  /**
   * bottomSheet is the FrameLayout found under the id bottomSheet. bottomSheetLayout is a separate
   * view with id bottom_sheet_layout, bound through StoryBottomSheetBinding, and both ids must
   * resolve.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final StoryBottomSheetBinding bottomSheetLayout;

  /**
   * Kept as a plain View, so any view type at bottomSheetShadow satisfies the lookup.
   */
  @NonNull
  public final View bottomSheetShadow;

  @NonNull
  public final FloatingActionButton confirmFab;

  /**
   * A MapView only draws once the lifecycle calls of its host are forwarded to it. The binding
   * just finds the view and leaves that forwarding to the caller.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RootOnlyBinding powerSaveModeWarningLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TrackingOffBinding trackingOffLayout;

  /**
   * The parameters batteryOptimizationWarning and powerSaveModeWarning are stored in the fields
   * whose names end in Layout.
   */
  private StorylineBinding(@NonNull CoordinatorLayout rootView,
                           @NonNull CalendarBinding appBarLayout, @NonNull LinearLayout bannerLayout,
                           @NonNull SimpleRootBinding batteryOptimizationWarning,
                           @NonNull FrameLayout bottomSheet,
                           @NonNull StoryBottomSheetBinding bottomSheetLayout,
                           @NonNull View bottomSheetShadow,
                           @NonNull FloatingActionButton confirmFab, @NonNull MapView mapView,
                           @NonNull RootOnlyBinding powerSaveModeWarning,
                           @NonNull ProgressBar progressBar,
                           @NonNull TrackingOffBinding trackingOffLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerLayout = bannerLayout;
    this.batteryOptimizationWarningLayout = batteryOptimizationWarning;
    this.bottomSheet = bottomSheet;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetShadow = bottomSheetShadow;
    this.confirmFab = confirmFab;
    this.mapView = mapView;
    this.powerSaveModeWarningLayout = powerSaveModeWarning;
    this.progressBar = progressBar;
    this.trackingOffLayout = trackingOffLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorylineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself when asked, so bind always receives the
    // CoordinatorLayout root.
    View root = inflater.inflate(R.layout.f_storyline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorylineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // app_bar_layout is bound as a CalendarBinding. If that section lacks a child, its own bind
      // throws and names an inner id.
      CalendarBinding binding_appBarLayout = CalendarBinding.bind(appBarLayout);

      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.battery_optimization_warning_layout;
      View batteryOptimizationWarning = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationWarning == null) {
        break missingId;
      }
      SimpleRootBinding binding_batteryOptimizationWarning = SimpleRootBinding.bind(batteryOptimizationWarning);

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      View bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }
      StoryBottomSheetBinding binding_bottomSheetLayout = StoryBottomSheetBinding.bind(bottomSheetLayout);

      id = R.id.bottomSheetShadow;
      View bottomSheetShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShadow == null) {
        break missingId;
      }

      id = R.id.confirm_fab;
      FloatingActionButton confirmFab = ViewBindings.findChildViewById(rootView, id);
      if (confirmFab == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.power_save_mode_warning_layout;
      View powerSaveModeWarning = ViewBindings.findChildViewById(rootView, id);
      if (powerSaveModeWarning == null) {
        break missingId;
      }
      RootOnlyBinding binding_powerSaveModeWarning = RootOnlyBinding.bind(powerSaveModeWarning);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tracking_off_layout;
      View trackingOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingOffLayout == null) {
        break missingId;
      }
      TrackingOffBinding binding_trackingOffLayout = TrackingOffBinding.bind(trackingOffLayout);

      // The CoordinatorLayout cast runs only after every lookup and nested bind has succeeded.
      return new StorylineBinding((CoordinatorLayout) rootView, binding_appBarLayout, bannerLayout,
          binding_batteryOptimizationWarning, bottomSheet, binding_bottomSheetLayout,
          bottomSheetShadow, confirmFab, mapView, binding_powerSaveModeWarning, progressBar,
          binding_trackingOffLayout);
    }
    // For example, if confirm_fab is missing, five views have already been found and three nested
    // sections bound. id stays at confirm_fab, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the settings screen, whose CoordinatorLayout root contains eleven included sections, each
 * exposed as that section's own binding. bind finds each section's root by its include id, then
 * hands that view to the section binding's bind, which checks the section's inner views, so a
 * failure can come from either level. Both inflate overloads end in bind; the one-argument form
 * produces a detached root the caller attaches itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class SettingsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BatteryOptimizationRowBinding batteryOptimization;

  @NonNull
  public final ContactSupportBinding contactSupport;

  @NonNull
  public final CrashReportsRowBinding crashReports;

  @NonNull
  public final FaqBinding faq;

  @NonNull
  public final InfoRowBinding info;

  @NonNull
  public final LogoutBinding logout;

  @NonNull
  public final PowerSaveModeRowBinding powerSaveMode;

  @NonNull
  public final ToolbarBinding titleAppbar;

  @NonNull
  public final TrackingSwitchBinding tracker;

  @NonNull
  public final UserEmailBinding user;

  @NonNull
  public final WifiTransferSwitchBinding wifiData;

  private SettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BatteryOptimizationRowBinding batteryOptimization,
      @NonNull ContactSupportBinding contactSupport, @NonNull CrashReportsRowBinding crashReports,
      @NonNull FaqBinding faq, @NonNull InfoRowBinding info, @NonNull LogoutBinding logout,
      @NonNull PowerSaveModeRowBinding powerSaveMode, @NonNull ToolbarBinding titleAppbar,
      @NonNull TrackingSwitchBinding tracker, @NonNull UserEmailBinding user,
      @NonNull WifiTransferSwitchBinding wifiData) {
    this.rootView = rootView;
    this.batteryOptimization = batteryOptimization;
    this.contactSupport = contactSupport;
    this.crashReports = crashReports;
    this.faq = faq;
    this.info = info;
    this.logout = logout;
    this.powerSaveMode = powerSaveMode;
    this.titleAppbar = titleAppbar;
    this.tracker = tracker;
    this.user = user;
    this.wifiData = wifiData;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout params, and since
    // attachToParent is false addView is never reached with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root instead of parent, which
    // bind requires; attaching by addView afterwards has the same effect, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.a_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each section is checked in two steps: the included root by its id here, then its inner views
    // by the section's bind. A missing include breaks to the message below, while a missing inner
    // view throws from the nested bind and names the inner id, e.g. a row lacking
    // crashReportsSwitch reports that id rather than crash_reports_Layout.
    missingId: {
      id = R.id.battery_optimization_layout;
      View batteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimization == null) {
        break missingId;
      }
      // Nested binds run as soon as their root is found, so an inner failure in an earlier section
      // is reported before later includes are even looked up.
      BatteryOptimizationRowBinding binding_batteryOptimization = BatteryOptimizationRowBinding.bind(batteryOptimization);

      id = R.id.contact_support_layout;
      View contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }
      // ContactSupportBinding, FaqBinding and InfoRowBinding each look up buttonContainer, but
      // each search starts from its own section root, so the three rows resolve separate
      // containers.
      ContactSupportBinding binding_contactSupport = ContactSupportBinding.bind(contactSupport);

      id = R.id.crash_reports_Layout;
      View crashReports = ViewBindings.findChildViewById(rootView, id);
      if (crashReports == null) {
        break missingId;
      }
      CrashReportsRowBinding binding_crashReports = CrashReportsRowBinding.bind(crashReports);

      id = R.id.faq_layout;
      View faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }
      FaqBinding binding_faq = FaqBinding.bind(faq);

      id = R.id.info_layout;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      InfoRowBinding binding_info = InfoRowBinding.bind(info);

      id = R.id.logout_layout;
      View logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }
      LogoutBinding binding_logout = LogoutBinding.bind(logout);

      id = R.id.power_save_mode_layout;
      View powerSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (powerSaveMode == null) {
        break missingId;
      }
      PowerSaveModeRowBinding binding_powerSaveMode = PowerSaveModeRowBinding.bind(powerSaveMode);

      id = R.id.title_appbar_layout;
      View titleAppbar = ViewBindings.findChildViewById(rootView, id);
      if (titleAppbar == null) {
        break missingId;
      }
      ToolbarBinding binding_titleAppbar = ToolbarBinding.bind(titleAppbar);

      id = R.id.tracker_layout;
      View tracker = ViewBindings.findChildViewById(rootView, id);
      if (tracker == null) {
        break missingId;
      }
      TrackingSwitchBinding binding_tracker = TrackingSwitchBinding.bind(tracker);

      id = R.id.userLayout;
      View user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }
      UserEmailBinding binding_user = UserEmailBinding.bind(user);

      id = R.id.wifi_data_Layout;
      View wifiData = ViewBindings.findChildViewById(rootView, id);
      if (wifiData == null) {
        break missingId;
      }
      WifiTransferSwitchBinding binding_wifiData = WifiTransferSwitchBinding.bind(wifiData);

      // Arguments follow the constructor's parameter order; each is a distinct binding type, so a
      // swap fails to compile rather than binding the wrong section.
      return new SettingsBinding((CoordinatorLayout) rootView, binding_batteryOptimization,
          binding_contactSupport, binding_crashReports, binding_faq, binding_info, binding_logout,
          binding_powerSaveMode, binding_titleAppbar, binding_tracker, binding_user,
          binding_wifiData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated LinearLayout row to its single SwitchCompat, so code that reads or sets the
 * switch holds a typed field; bind fails fast with a named NullPointerException when the switch id
 * is absent under the given root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class CrashReportsRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat crashReportsSwitch;

  private CrashReportsRowBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat crashReportsSwitch) {
    this.rootView = rootView;
    this.crashReportsSwitch = crashReportsSwitch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrashReportsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.crashReportsSwitch;
      SwitchCompat crashReportsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (crashReportsSwitch == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type makes bind throw
      // ClassCastException rather than the missing-view error.
      return new CrashReportsRowBinding((LinearLayout) rootView, crashReportsSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

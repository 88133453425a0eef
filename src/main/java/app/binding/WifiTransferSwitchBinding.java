/*
 * Wraps a LinearLayout holding a single SwitchCompat and is built only through bind on an existing
 * view. The class has no inflate or getRoot, so the caller keeps its own reference to the root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import at.klimaticket.logbuch.R;

public final class WifiTransferSwitchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat wifiTransferOnlySwitch;

  private WifiTransferSwitchBinding(@NonNull LinearLayout rootView,
                                    @NonNull SwitchCompat wifiTransferOnlySwitch) {
    this.rootView = rootView;
    this.wifiTransferOnlySwitch = wifiTransferOnlySwitch;
  }

  @NonNull
  public static WifiTransferSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The id is camel-cased, unlike most ids in these bindings. It is the only lookup, so any
      // missing-view message here names wifiTransferOnlySwitch.
      id = R.id.wifiTransferOnlySwitch;
      SwitchCompat wifiTransferOnlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiTransferOnlySwitch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after the switch has
      // been found.
      return new WifiTransferSwitchBinding((LinearLayout) rootView, wifiTransferOnlySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

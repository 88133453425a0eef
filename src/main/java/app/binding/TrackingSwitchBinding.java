/*
 * Binds a LinearLayout holding a SwitchCompat and its hint text view. bind looks up the switch,
 * then the hint. It returns a binding with both views and the root, or throws a
 * NullPointerException naming whichever was not found first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class TrackingSwitchBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat trackingOnSwitch;

    @NonNull
    public final AppCompatTextView trackingOnSwitchHint;

    private TrackingSwitchBinding(@NonNull LinearLayout rootView,
                                          @NonNull SwitchCompat trackingOnSwitch,
                                          @NonNull AppCompatTextView trackingOnSwitchHint) {
        this.rootView = rootView;
        this.trackingOnSwitch = trackingOnSwitch;
        this.trackingOnSwitchHint = trackingOnSwitchHint;
    }

    @NonNull
    public static TrackingSwitchBinding bind(@NonNull View view) {
        // Updated before each lookup, so at the throw it holds R.id.trackingOnSwitch if the switch
        // is absent, otherwise R.id.trackingOnSwitchHint.
        int id;
        missingId: {
            id = R.id.trackingOnSwitch;
            SwitchCompat trackingOnSwitch = ViewBindings.findChildViewById(view, id);
            if (trackingOnSwitch != null) {
                id = R.id.trackingOnSwitchHint;
                AppCompatTextView trackingOnSwitchHint = ViewBindings.findChildViewById(view, id);
                if (trackingOnSwitchHint != null) {
                    // The root must be a LinearLayout; any other type fails this cast after both
                    // children were found.
                    return new TrackingSwitchBinding((LinearLayout) view, trackingOnSwitch, trackingOnSwitchHint);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

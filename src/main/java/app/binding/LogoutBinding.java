/*
 * Binds a layout whose root is a RelativeLayout to its single MaterialButton child, logoutButton.
 * bind looks the button up under the given root and fails with a NullPointerException naming the
 * missing resource when it is absent. Otherwise it keeps both views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

import com.google.android.material.button.MaterialButton;

public final class LogoutBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton logoutButton;

    private LogoutBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton logoutButton) {
        this.rootView = rootView;
        this.logoutButton = logoutButton;
    }

    @NonNull
    public static LogoutBinding bind(@NonNull View rootView) {
        MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, R.id.logoutButton);
        if (logoutButton == null) {
            String missingId = rootView.getResources().getResourceName(R.id.logoutButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a RelativeLayout and throws ClassCastException
        // otherwise.
        return new LogoutBinding((RelativeLayout) rootView, logoutButton);
    }
}

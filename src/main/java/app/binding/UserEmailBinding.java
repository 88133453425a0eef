/*
 * Binds a RelativeLayout root to the text view with ID user_email. bind throws a
 * NullPointerException naming that resource when the view is missing, and otherwise returns a
 * binding holding the root and the text view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class UserEmailBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView userEmail;

    private UserEmailBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView userEmail) {
        this.rootView = rootView;
        this.userEmail = userEmail;
    }

    @NonNull
    public static UserEmailBinding bind(@NonNull View rootView) {
        AppCompatTextView userEmail = ViewBindings.findChildViewById(rootView, R.id.user_email);
        if (userEmail == null) {
            String missingId = rootView.getResources().getResourceName(R.id.user_email);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a RelativeLayout and throws ClassCastException
        // otherwise.
        return new UserEmailBinding((RelativeLayout) rootView, userEmail);
    }
}

/*
 * Finds the login and register buttons under a LinearLayout root and keeps them as typed fields.
 * AuthChooserBinding.bind reaches this class with the view it finds under auth_chooser_layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

import com.google.android.material.button.MaterialButton;

public final class AuthButtonsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton registerButton;

  private AuthButtonsBinding(@NonNull final LinearLayout rootView,
                             @NonNull final MaterialButton loginButton,
                             @NonNull final MaterialButton registerButton) {
    super();
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
  }

  @NonNull
  @SuppressWarnings("IfCanBeSwitch")
  public static AuthButtonsBinding bind(@NonNull final View view) {
    // id always holds the ID being searched, so when either lookup returns null and control falls
    // out of the block, the exception names that missing button.
    int id;
    missingId:
    {
      id = R.id.login_button;
      final MaterialButton loginButton = ViewBindings.findChildViewById(view, R.id.login_button);
      if (loginButton != null) {
        id = R.id.register_button;
        final MaterialButton registerButton =
            ViewBindings.findChildViewById(view, R.id.register_button);
        if (registerButton != null) {
          // The root is cast only after both buttons are found, and the cast throws
          // ClassCastException when the root is not a LinearLayout.
          return new AuthButtonsBinding((LinearLayout) view, loginButton, registerButton);
        }
      }
    }
    final String missingResourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingResourceName);
  }
}

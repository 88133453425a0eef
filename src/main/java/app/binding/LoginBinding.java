/*
 * Binds a LinearLayout-rooted login view. It holds an image, email and password fields, a login
 * button, and an included forgot-password section wrapped in its own ForgotPasswordBinding. Only
 * bind is provided, so the view must already exist. Lookups run in a fixed order, and the first
 * absent id ends binding with an exception.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import at.klimaticket.logbuch.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

public final class LoginBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authImage;

  @NonNull
  public final TextInputEditText emailEdit;

  /**
   * A nested binding rather than a view, built from the child whose id is forgot_password_layout.
   */
  @NonNull
  public final ForgotPasswordBinding forgotPasswordLayout;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextInputEditText passwordEdit;

  private LoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView authImage,
      @NonNull TextInputEditText emailEdit,
      @NonNull ForgotPasswordBinding forgotPasswordLayout,
      @NonNull MaterialButton loginButton, @NonNull TextInputEditText passwordEdit) {
    this.rootView = rootView;
    this.authImage = authImage;
    this.emailEdit = emailEdit;
    this.forgotPasswordLayout = forgotPasswordLayout;
    this.loginButton = loginButton;
    this.passwordEdit = passwordEdit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The id is a_auth_image while the field is authImage; the lookup depends only on the id.
      id = R.id.a_auth_image;
      ImageView authImage = ViewBindings.findChildViewById(rootView, id);
      if (authImage == null) {
        break missingId;
      }

      id = R.id.email_edit;
      TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.forgot_password_layout;
      View forgotPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLayout == null) {
        break missingId;
      }
      // Runs once the included view is found and before login_button and password_edit are
      // checked. Anything it throws surfaces before either of those ids is looked up.
      ForgotPasswordBinding forgotPasswordLayoutBinding = ForgotPasswordBinding.bind(forgotPasswordLayout);

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_edit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LoginBinding((LinearLayout) rootView, authImage, emailEdit,
          forgotPasswordLayoutBinding, loginButton, passwordEdit);
    }
    // With the email field missing, for example, id is email_edit here and the later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

/**
 * Wraps the "forgot password" link of the login form, which is its own root.
 */
public final class ForgotPasswordBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ForgotPasswordBinding(@NonNull final AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull final View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    return new ForgotPasswordBinding((AppCompatTextView) view);
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }
}

/*
 * Holds only a root view. bind throws NullPointerException with message "rootView" for null and
 * otherwise wraps the view without any child lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class PlainRootBinding {
  @NonNull
  private final View rootView;

  private PlainRootBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PlainRootBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainRootBinding(view);
  }
}

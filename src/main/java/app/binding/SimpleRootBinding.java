/*
 * Wraps a view that has no bound children as a LinearLayout binding, rejecting null explicitly and
 * casting otherwise.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class SimpleRootBinding {
  @NonNull
  private final LinearLayout rootView;

  private SimpleRootBinding(@NonNull final LinearLayout rootView) {
    super();
    this.rootView = rootView;
  }

  @NonNull
  public static SimpleRootBinding bind(@NonNull final View view) {
    // Casting null would succeed, so without this check a binding with a null root could be
    // returned.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleRootBinding((LinearLayout) view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

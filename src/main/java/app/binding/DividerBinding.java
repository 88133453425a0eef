/*
 * Wraps a single view that is its own root. bind rejects null with a NullPointerException whose
 * message is "rootView", since the annotation does not check at runtime. Otherwise it stores the
 * same view in both fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class DividerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View view;

  private DividerBinding(@NonNull View rootView, @NonNull View view) {
    this.rootView = rootView;
    this.view = view;
  }

  @NonNull
  public static DividerBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerBinding(view, view);
  }
}

package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Exposes its root as the public view field; both fields hold one object.
 */
public final class SimpleRootBinding2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final View view;

  private SimpleRootBinding2(@NonNull View rootView, @NonNull View view) {
    this.rootView = rootView;
    this.view = view;
  }

  @NonNull
  public static SimpleRootBinding2 bind(@NonNull View view) {
    // @NonNull is not checked at runtime, so null is rejected here.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleRootBinding2(view, view);
  }
}

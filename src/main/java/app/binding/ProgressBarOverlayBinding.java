/*
 * bind does no child lookups: it rejects a null view and casts the rest to FrameLayout. getRoot
 * hands back that same instance.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Wraps the overlay that covers the login screen while a request runs.
 */
public final class ProgressBarOverlayBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressBarOverlayBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ProgressBarOverlayBinding bind(@NonNull final View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // If the inflated root is not a FrameLayout, this cast throws ClassCastException rather than
    // the missing-view error.
    return new ProgressBarOverlayBinding((FrameLayout) view);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

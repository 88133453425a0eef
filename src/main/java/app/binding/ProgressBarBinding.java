/*
 * bind only checks that the view is non-null and casts it to ProgressBar, with no child lookups,
 * so a root of another type fails with ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * Wraps the login screen's progress bar, which is its own root.
 */
public final class ProgressBarBinding {
  @NonNull
  private final ProgressBar rootView;

  private ProgressBarBinding(@NonNull final ProgressBar rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull final View view) {
    // The @NonNull annotation is not checked at run time, so this explicit check catches a null
    // view.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    return new ProgressBarBinding((ProgressBar) view);
  }

  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }
}

package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Wraps the community legend (average and own colour); its labels carry no ids, so bind checks only the root.
 */
public final class LegendBinding {
  @NonNull
  private final LinearLayout rootView;

  private LegendBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LegendBinding bind(@NonNull final View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    return new LegendBinding((LinearLayout) view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

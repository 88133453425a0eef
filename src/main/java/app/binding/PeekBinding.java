/*
 * Binds a LinearLayout holding three text views for count, distance and duration. bind looks each
 * one up under the root and returns them wrapped with it, or throws naming the one that is
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import at.klimaticket.logbuch.R;

import androidx.viewbinding.ViewBindings;

public final class PeekBinding {
  /**
   * The cast in bind requires a LinearLayout root; no lookup is made for the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView peekCount;

  @NonNull
  public final AppCompatTextView peekDistance;

  @NonNull
  public final AppCompatTextView peekDuration;

  private PeekBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView peekCount,
      @NonNull AppCompatTextView peekDistance, @NonNull AppCompatTextView peekDuration) {
    this.rootView = rootView;
    this.peekCount = peekCount;
    this.peekDistance = peekDistance;
    this.peekDuration = peekDuration;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeekBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run count, distance, duration; the first one for which findChildViewById returns null is the id
    // named in the exception.
    missingId: {
      id = R.id.peek_count;
      AppCompatTextView peekCount = ViewBindings.findChildViewById(rootView, id);
      if (peekCount == null) {
        break missingId;
      }

      id = R.id.peek_distance;
      AppCompatTextView peekDistance = ViewBindings.findChildViewById(rootView, id);
      if (peekDistance == null) {
        break missingId;
      }

      id = R.id.peek_duration;
      AppCompatTextView peekDuration = ViewBindings.findChildViewById(rootView, id);
      if (peekDuration == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PeekBinding((LinearLayout) rootView, peekCount, peekDistance, peekDuration);
    }
    // Example: a root containing only peek_count makes the second lookup return null. The name of
    // peek_distance is then reported, even if peek_duration is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

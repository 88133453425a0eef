/*
 * Wraps a LinearLayout holding two text-and-view pairs, named average and me, and exposes them as
 * typed fields once bind has found all four by ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class AverageComparisonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View averageView;

  @NonNull
  public final AppCompatTextView averageText;

  @NonNull
  public final View meView;

  @NonNull
  public final AppCompatTextView meText;

  /**
   * The parameter order differs from the field order: each text comes before its view, and bind
   * passes the arguments in that same text-then-view order.
   */
  private AverageComparisonBinding(@NonNull final LinearLayout view,
      @NonNull final AppCompatTextView averageText, @NonNull final View averageView,
      @NonNull final AppCompatTextView meText, @NonNull final View meView) {
    this.rootView = view;
    this.averageView = averageView;
    this.averageText = averageText;
    this.meView = meView;
    this.meText = meText;
  }

  @NonNull
  public static AverageComparisonBinding bind(@NonNull final View view) {
    // Holds the ID looked up most recently. The lookups run average_text, average_view, me_text,
    // me_view, so the first one that is absent is what the exception reports.
    int id;
    missingId:
    {
      id = R.id.average_text;
      AppCompatTextView averageText = ViewBindings.findChildViewById(view, R.id.average_text);
      if (averageText != null) {
        id = R.id.average_view;
        View averageView = ViewBindings.findChildViewById(view, R.id.average_view);
        if (averageView != null) {
          id = R.id.me_text;
          AppCompatTextView meText = ViewBindings.findChildViewById(view, R.id.me_text);
          if (meText != null) {
            id = R.id.me_view;
            View meView = ViewBindings.findChildViewById(view, R.id.me_view);
            if (meView != null) {
              // A root that is not a LinearLayout makes this cast throw ClassCastException.
              return new AverageComparisonBinding((LinearLayout) view, averageText,
              averageView, meText, meView);
            }

            break missingId;
          }

          break missingId;
        }

        break missingId;
      }

      break missingId;
    }
    final String missingResourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingResourceName);
  }
}

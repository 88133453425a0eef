/*
 * Binds two gauge-and-text pairs, one for the average and one for me, under a LinearLayout root.
 * bind finds average_image, average_text, me_image and me_text in that order and throws, naming
 * the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

import de.solvaren.solvaren.views.GaugeView;

public final class GaugeComparisonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GaugeView averageImage;

  @NonNull
  public final AppCompatTextView averageText;

  @NonNull
  public final GaugeView meImage;

  @NonNull
  public final AppCompatTextView meText;

  /**
   * Unlike AverageComparisonBinding, the parameters here follow the field order, image before
   * text, which matches the call in bind.
   */
  private GaugeComparisonBinding(@NonNull final LinearLayout view,
                                 @NonNull final GaugeView averageImage,
                                 @NonNull final AppCompatTextView averageText,
                                 @NonNull final GaugeView meImage,
                                 @NonNull final AppCompatTextView meText) {
    this.rootView = view;
    this.averageImage = averageImage;
    this.averageText = averageText;
    this.meImage = meImage;
    this.meText = meText;
  }

  @NonNull
  public static GaugeComparisonBinding bind(@NonNull final View view) {
    // Holds the current lookup's ID, and every break leaves id on the view that was not found. For
    // example, it is me_image when both average views exist but no me_image does.
    int id;
    missingId:
    {
      id = R.id.average_image;
      final GaugeView averageImage = ViewBindings.findChildViewById(view, R.id.average_image);
      if (averageImage != null) {
        id = R.id.average_text;
        final AppCompatTextView averageText =
            ViewBindings.findChildViewById(view, R.id.average_text);
        if (averageText != null) {
          id = R.id.me_image;
          final GaugeView meImage = ViewBindings.findChildViewById(view, R.id.me_image);
          if (meImage != null) {
            id = R.id.me_text;
            final AppCompatTextView meText =
                ViewBindings.findChildViewById(view, R.id.me_text);
            if (meText != null) {
              // The root is cast only after all four children are found, so a wrong root type is
              // reported only when no child is missing.
              return new GaugeComparisonBinding((LinearLayout) view, averageImage,
                  averageText, meImage, meText);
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

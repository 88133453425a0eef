/*
 * Binds an end station input and a start station input, each a TextInputEditText with its
 * surrounding TextInputLayout, under a LinearLayout root that is also exposed as the public
 * container. bind finds the end station pair before the start station pair, text before layout,
 * and throws naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class StationEditBinding {
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText endStationText;

  @NonNull
  public final TextInputLayout endStationLayout;

  @NonNull
  public final TextInputEditText startStationText;

  @NonNull
  public final TextInputLayout startStationLayout;

  /**
   * Same object as the private rootView, since bind passes the cast view in both places.
   */
  @NonNull
  public final LinearLayout container;

  private StationEditBinding(@NonNull final LinearLayout rootView,
                             @NonNull final TextInputEditText endStationText,
                             @NonNull final TextInputLayout endStationLayout,
                             @NonNull final TextInputEditText startStationText,
                             @NonNull final TextInputLayout startStationLayout,
                             @NonNull final LinearLayout container) {
    super();
    this.rootView = rootView;
    this.endStationText = endStationText;
    this.endStationLayout = endStationLayout;
    this.startStationText = startStationText;
    this.startStationLayout = startStationLayout;
    this.container = container;
  }

  @NonNull
  @SuppressWarnings("IfCanBeSwitch")
  public static  StationEditBinding bind(@NonNull final View view) {
    // id is assigned ahead of each lookup, so a break out of missingId leaves the ID that failed.
    // For example, with both end station views present and no user_gap_annotation_start_station,
    // that ID is reported.
    int id;
    missingId:
    {
      id = R.id.user_gap_annotation_end_station;
      // The edit text is looked up before its layout, so if both are missing only the edit text's
      // ID is named.
      final TextInputEditText endStationText =
          ViewBindings.findChildViewById(view, R.id.user_gap_annotation_end_station);
      if (endStationText != null) {
        id = R.id.user_gap_annotation_end_station_layout;
        final TextInputLayout endStationLayout =
            ViewBindings.findChildViewById(view, R.id.user_gap_annotation_end_station_layout);
        if (endStationLayout != null) {
          id = R.id.user_gap_annotation_start_station;
          final TextInputEditText startStationText =
              ViewBindings.findChildViewById(view, R.id.user_gap_annotation_start_station);
          if (startStationText != null) {
            id = R.id.user_gap_annotation_start_station_layout;
            final TextInputLayout startStationLayout =
                ViewBindings.findChildViewById(view,
                    R.id.user_gap_annotation_start_station_layout);
            if (startStationLayout != null) {
              // The root is cast twice, to fill rootView and container, and a root that is not a
              // LinearLayout throws ClassCastException.
              return new StationEditBinding((LinearLayout) view, endStationText, endStationLayout,
                  startStationText, startStationLayout, (LinearLayout) view);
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

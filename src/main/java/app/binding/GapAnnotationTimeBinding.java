/*
 * Binds a time section with an arrival part and a departure part, each a LinearLayout holding a
 * picker text view and a label text view, under a LinearLayout root. bind looks all six children
 * up in a fixed order, arrival first, and throws on the first one missing. The root view is stored
 * twice, as the private rootView and as the public rootContainer, so callers reach the root
 * through rootContainer.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class GapAnnotationTimeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout arrivalTimeLayout;

  @NonNull
  public final TextView arrivalTimePicker;

  @NonNull
  public final TextView arrivalTimeText;

  @NonNull
  public final LinearLayout departureTimeLayout;

  @NonNull
  public final TextView departureTimePicker;

  @NonNull
  public final TextView departureTimeText;

  /**
   * Holds the same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private GapAnnotationTimeBinding(@NonNull final LinearLayout rootView,
                                   @NonNull final LinearLayout arrivalTimeLayout,
                                   @NonNull final TextView arrivalTimePicker,
                                   @NonNull final TextView arrivalTimeText,
                                   @NonNull final LinearLayout departureTimeLayout,
                                   @NonNull final TextView departureTimePicker,
                                   @NonNull final TextView departureTimeText,
                                   @NonNull final LinearLayout rootContainer) {
    super();
    this.rootView = rootView;
    this.arrivalTimeLayout = arrivalTimeLayout;
    this.arrivalTimePicker = arrivalTimePicker;
    this.arrivalTimeText = arrivalTimeText;
    this.departureTimeLayout = departureTimeLayout;
    this.departureTimePicker = departureTimePicker;
    this.departureTimeText = departureTimeText;
    this.rootContainer = rootContainer;
  }

  @NonNull
  @SuppressWarnings("IfCanBeSwitch")
  public static GapAnnotationTimeBinding bind(@NonNull final View view) {
    // The ID being searched is recorded before each lookup, and every failed check breaks out of
    // missingId with id on that ID. For example, if the arrival layout, picker and text are found
    // but user_gap_annotation_departure_time_layout is absent, the message names that layout.
    int id;
    missingId:
    {
      // Lookups go by ID through the descendants of view, so a picker or text is found whether or
      // not it sits inside its arrival or departure layout.
      id = R.id.user_gap_annotation_arrival_time_layout;
      final LinearLayout arrivalTimeLayout =
          ViewBindings.findChildViewById(view, R.id.user_gap_annotation_arrival_time_layout);
      if (arrivalTimeLayout != null) {
        id = R.id.user_gap_annotation_arrival_time_picker;
        final TextView arrivalTimePicker =
            ViewBindings.findChildViewById(view, R.id.user_gap_annotation_arrival_time_picker);
        if (arrivalTimePicker != null) {
          id = R.id.user_gap_annotation_arrival_time_text_view;
          final TextView arrivalTimeText =
              ViewBindings.findChildViewById(view, R.id.user_gap_annotation_arrival_time_text_view);
          if (arrivalTimeText != null) {
            id = R.id.user_gap_annotation_departure_time_layout;
            final LinearLayout departureTimeLayout =
                ViewBindings.findChildViewById(view,
                    R.id.user_gap_annotation_departure_time_layout);
            if (departureTimeLayout != null) {
              id = R.id.user_gap_annotation_departure_time_picker;
              final TextView departureTimePicker =
                  ViewBindings.findChildViewById(view, R.id.user_gap_annotation_departure_time_picker);
              if (departureTimePicker != null) {
                id = R.id.user_gap_annotation_departure_time_text_view;
                final TextView departureTimeTextView =
                    ViewBindings.findChildViewById(view,
                        R.id.user_gap_annotation_departure_time_text_view);
                if (departureTimeTextView != null) {
                  // The same cast view fills both the rootView and the rootContainer slots, and a
                  // root that is not a LinearLayout throws ClassCastException here.
                  return new GapAnnotationTimeBinding((LinearLayout) view,
                      arrivalTimeLayout, arrivalTimePicker, arrivalTimeText,
                      departureTimeLayout, departureTimePicker,
                      departureTimeTextView, (LinearLayout) view);
                }

                break missingId;
              }

              break missingId;
            }

            break missingId;
          }

          break missingId;
        }

        break missingId;
      }

      break missingId;
    }
    // This line is reached only through a break, so id is always one of the six child IDs.
    final String missingResourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingResourceName);
  }
}

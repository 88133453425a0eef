/*
 * Binds a type selector with a stay option and a track option, each a LinearLayout paired with a
 * text view, under a LinearLayout root. bind checks the four children in order, stay before track
 * and layout before text, and reports the first missing ID. The root is exposed publicly as root
 * and also kept as the private rootView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class GapAnnotationTypeBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the one cast root view for both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout typeStayLayout;

  @NonNull
  public final AppCompatTextView typeStayText;

  @NonNull
  public final LinearLayout typeTrackLayout;

  @NonNull
  public final AppCompatTextView typeTrackText;

  private GapAnnotationTypeBinding(@NonNull final LinearLayout rootView,
                                      @NonNull final LinearLayout root,
                                      @NonNull final LinearLayout typeStayLayout,
                                      @NonNull final AppCompatTextView typeStayText,
                                      @NonNull final LinearLayout typeTrackLayout,
                                      @NonNull final AppCompatTextView typeTrackText) {
    super();
    this.rootView = rootView;
    this.root = root;
    this.typeStayLayout = typeStayLayout;
    this.typeStayText = typeStayText;
    this.typeTrackLayout = typeTrackLayout;
    this.typeTrackText = typeTrackText;
  }

  @NonNull
  @SuppressWarnings("IfCanBeSwitch")
  public static GapAnnotationTypeBinding bind(@NonNull final View view) {
    int id;
    missingId:
    {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child could be reported.
      final LinearLayout rootView = (LinearLayout) view;
      final LinearLayout typeStayLayout;
      // Each id assignment comes before its lookup, so a break out of missingId leaves the failing
      // ID. For example, with the stay layout and text present and
      // user_gap_annotation_type_track_layout missing, that ID is reported.
      id = R.id.user_gap_annotation_type_stay_layout;
      typeStayLayout = ViewBindings.findChildViewById(view, R.id.user_gap_annotation_type_stay_layout);
      if (typeStayLayout != null) {
        final AppCompatTextView typeStayTextView;
        id = R.id.user_gap_annotation_type_stay_text;
        typeStayTextView = ViewBindings.findChildViewById(view, R.id.user_gap_annotation_type_stay_text);
        if (typeStayTextView != null) {
          final LinearLayout typeTrackLayout;
          id = R.id.user_gap_annotation_type_track_layout;
          typeTrackLayout = ViewBindings.findChildViewById(view, R.id.user_gap_annotation_type_track_layout);

          if (typeTrackLayout != null) {
            final AppCompatTextView typeTrackText;
            id = R.id.user_gap_annotation_type_track_text;
            typeTrackText = ViewBindings.findChildViewById(view, R.id.user_gap_annotation_type_track_text);

            if (typeTrackText != null) {
              return new GapAnnotationTypeBinding(rootView, rootView,
                  typeStayLayout, typeStayTextView, typeTrackLayout, typeTrackText);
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

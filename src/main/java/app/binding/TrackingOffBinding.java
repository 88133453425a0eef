/*
 * Wraps a LinearLayout section whose only required child is a text view. CommunityBinding,
 * StorylineBinding and SurveyBinding each bind it from their tracking_off_layout child.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import at.klimaticket.logbuch.R;

public final class TrackingOffBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView trackingOffTextView;

  private TrackingOffBinding(@NonNull LinearLayout rootView,
                             @NonNull AppCompatTextView trackingOffTextView) {
    this.rootView = rootView;
    this.trackingOffTextView = trackingOffTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingOffBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, the NullPointerException from this method can only name
      // tracking_off_text_view.
      id = R.id.tracking_off_text_view;
      AppCompatTextView trackingOffTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackingOffTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the text view has
      // been found.
      return new TrackingOffBinding((LinearLayout) rootView, trackingOffTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted view holding two parallel groups, one under ids end_station_true*
 * and one under end_station_false*. Each group is a container, an icon and a text. Alongside them
 * are a name text, a label text and an edit container. Only bind exists; it checks nine ids in a
 * fixed order and returns them wrapped with the root, or throws naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import at.klimaticket.logbuch.R;

import androidx.viewbinding.ViewBindings;

public final class EndStationBinding {
  /**
   * The cast in bind requires a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container layout; its icon and text below are separate lookups from the root, not taken from
   * this container.
   */
  @NonNull
  public final LinearLayout endStationFalse;

  @NonNull
  public final ImageView endStationFalseIcon;

  @NonNull
  public final AppCompatTextView endStationFalseText;

  /**
   * Declared as plain TextView, unlike the two group texts. The cast to AppCompatTextView in those
   * lookups fails if the layout uses a plain TextView there.
   */
  @NonNull
  public final TextView endStationName;

  @NonNull
  public final TextView endStationText;

  @NonNull
  public final LinearLayout endStationTrue;

  @NonNull
  public final ImageView endStationTrueIcon;

  @NonNull
  public final AppCompatTextView endStationTrueText;

  @NonNull
  public final LinearLayout stationEditLayout;

  private EndStationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout endStationFalse, @NonNull ImageView endStationFalseIcon,
      @NonNull AppCompatTextView endStationFalseText, @NonNull TextView endStationName,
      @NonNull TextView endStationText, @NonNull LinearLayout endStationTrue,
      @NonNull ImageView endStationTrueIcon, @NonNull AppCompatTextView endStationTrueText,
      @NonNull LinearLayout stationEditLayout) {
    this.rootView = rootView;
    this.endStationFalse = endStationFalse;
    this.endStationFalseIcon = endStationFalseIcon;
    this.endStationFalseText = endStationFalseText;
    this.endStationName = endStationName;
    this.endStationText = endStationText;
    this.endStationTrue = endStationTrue;
    this.endStationTrueIcon = endStationTrueIcon;
    this.endStationTrueText = endStationTrueText;
    this.stationEditLayout = stationEditLayout;
  }

  @NonNull
  public static EndStationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup covers the whole subtree under the root. A child nested inside
      // end_station_false is therefore found without going through that container first.
      id = R.id.end_station_false;
      LinearLayout endStationFalse = ViewBindings.findChildViewById(rootView, id);
      if (endStationFalse == null) {
        break missingId;
      }

      // For example, if both the icon and the text of the false group are missing, the exception
      // names end_station_false_icon, the earlier of the two.
      id = R.id.end_station_false_icon;
      ImageView endStationFalseIcon = ViewBindings.findChildViewById(rootView, id);
      if (endStationFalseIcon == null) {
        break missingId;
      }

      id = R.id.end_station_false_text;
      AppCompatTextView endStationFalseText = ViewBindings.findChildViewById(rootView, id);
      if (endStationFalseText == null) {
        break missingId;
      }

      id = R.id.end_station_name;
      TextView endStationName = ViewBindings.findChildViewById(rootView, id);
      if (endStationName == null) {
        break missingId;
      }

      id = R.id.end_station_text;
      TextView endStationText = ViewBindings.findChildViewById(rootView, id);
      if (endStationText == null) {
        break missingId;
      }

      // The true group is checked only after all five earlier ids resolved. A fault in the false
      // group hides any fault here.
      id = R.id.end_station_true;
      LinearLayout endStationTrue = ViewBindings.findChildViewById(rootView, id);
      if (endStationTrue == null) {
        break missingId;
      }

      id = R.id.end_station_true_icon;
      ImageView endStationTrueIcon = ViewBindings.findChildViewById(rootView, id);
      if (endStationTrueIcon == null) {
        break missingId;
      }

      id = R.id.end_station_true_text;
      AppCompatTextView endStationTrueText = ViewBindings.findChildViewById(rootView, id);
      if (endStationTrueText == null) {
        break missingId;
      }

      id = R.id.station_edit_layout;
      LinearLayout stationEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new EndStationBinding((LinearLayout) rootView, endStationFalse, endStationFalseIcon,
          endStationFalseText, endStationName, endStationText, endStationTrue, endStationTrueIcon,
          endStationTrueText, stationEditLayout);
    }
    // getResourceName gives the package:type/entry form of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the start-station section of the edit-station dialog. bind looks up nine
 * child views of a LinearLayout: two containers suffixed true and false, each with an icon and a
 * text; the station name and label texts; and an edit layout. Ids are checked in the order the
 * fields are declared. The first one missing ends bind with a NullPointerException naming it, so
 * every field of a returned binding is non-null. EditStationDialogBinding calls bind on its
 * start-station container.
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

public final class StartStationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout startStationFalse;

  @NonNull
  public final ImageView startStationFalseIcon;

  @NonNull
  public final AppCompatTextView startStationFalseText;

  @NonNull
  public final TextView startStationName;

  @NonNull
  public final TextView startStationText;

  @NonNull
  public final LinearLayout startStationTrue;

  @NonNull
  public final ImageView startStationTrueIcon;

  @NonNull
  public final AppCompatTextView startStationTrueText;

  @NonNull
  public final LinearLayout stationEditLayout;

  private StartStationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout startStationFalse, @NonNull ImageView startStationFalseIcon,
      @NonNull AppCompatTextView startStationFalseText, @NonNull TextView startStationName,
      @NonNull TextView startStationText, @NonNull LinearLayout startStationTrue,
      @NonNull ImageView startStationTrueIcon, @NonNull AppCompatTextView startStationTrueText,
      @NonNull LinearLayout stationEditLayout) {
    this.rootView = rootView;
    this.startStationFalse = startStationFalse;
    this.startStationFalseIcon = startStationFalseIcon;
    this.startStationFalseText = startStationFalseText;
    this.startStationName = startStationName;
    this.startStationText = startStationText;
    this.startStationTrue = startStationTrue;
    this.startStationTrueIcon = startStationTrueIcon;
    this.startStationTrueText = startStationTrueText;
    this.stationEditLayout = stationEditLayout;
  }

  @NonNull
  public static StartStationBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched, and after a break it decides which resource name
    // goes into the exception message.
    int id;
    missingId: {
      // The nine lookups run in declaration order, so if both start_station_false and
      // station_edit_layout are missing, the message names start_station_false.
      id = R.id.start_station_false;
      LinearLayout startStationFalse = ViewBindings.findChildViewById(rootView, id);
      if (startStationFalse == null) {
        break missingId;
      }

      id = R.id.start_station_false_icon;
      ImageView startStationFalseIcon = ViewBindings.findChildViewById(rootView, id);
      if (startStationFalseIcon == null) {
        break missingId;
      }

      id = R.id.start_station_false_text;
      AppCompatTextView startStationFalseText =
          ViewBindings.findChildViewById(rootView, id);
      if (startStationFalseText == null) {
        break missingId;
      }

      id = R.id.start_station_name;
      // startStationName and startStationText are plain TextViews, unlike the AppCompatTextViews
      // inside the true and false containers.
      TextView startStationName = ViewBindings.findChildViewById(rootView, id);
      if (startStationName == null) {
        break missingId;
      }

      id = R.id.start_station_text;
      TextView startStationText = ViewBindings.findChildViewById(rootView, id);
      if (startStationText == null) {
        break missingId;
      }

      id = R.id.start_station_true;
      LinearLayout startStationTrue = ViewBindings.findChildViewById(rootView, id);
      if (startStationTrue == null) {
        break missingId;
      }

      id = R.id.start_station_true_icon;
      ImageView startStationTrueIcon = ViewBindings.findChildViewById(rootView, id);
      if (startStationTrueIcon == null) {
        break missingId;
      }

      id = R.id.start_station_true_text;
      AppCompatTextView startStationTrueText =
          ViewBindings.findChildViewById(rootView, id);
      if (startStationTrueText == null) {
        break missingId;
      }

      // station_edit_layout is the last required view, so reaching the return means all nine were
      // found.
      id = R.id.station_edit_layout;
      LinearLayout stationEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a root of another type
      // throws a ClassCastException even though every child exists.
      return new StartStationBinding((LinearLayout) rootView, startStationFalse, startStationFalseIcon,
          startStationFalseText, startStationName, startStationText, startStationTrue,
          startStationTrueIcon, startStationTrueText, stationEditLayout);
    }
    // Only the failure path reads resources; getResourceName turns the numeric id back into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

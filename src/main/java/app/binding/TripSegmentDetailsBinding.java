/*
 * Binds a trip segment's detail layout, rooted at a RelativeLayout, to nine children: text views
 * for distance, duration, the two stations, the mode name and a time, plus three LinearLayout
 * containers. bind looks each one up in a fixed order and builds the binding only when all nine
 * exist. The first one missing ends the search with a NullPointerException naming its resource.
 * StoryItemUnselectedBinding binds its story_textual_layout child through this method, so failures
 * here also surface there.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class TripSegmentDetailsBinding {

    /**
     * The root passed to bind, cast to RelativeLayout only after all nine children are found.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppCompatTextView distance;

    @NonNull
    public final LinearLayout distanceDurationContainer;

    @NonNull
    public final AppCompatTextView duration;

    @NonNull
    public final AppCompatTextView endStation;

    @NonNull
    public final AppCompatTextView modeName;

    /**
     * A LinearLayout, unlike the text fields; a view with this ID of another type fails with
     * ClassCastException on assignment in bind.
     */
    @NonNull
    public final LinearLayout modeStartTimeContainer;

    @NonNull
    public final AppCompatTextView startStation;

    @NonNull
    public final LinearLayout stationContainer;

    @NonNull
    public final AppCompatTextView time;

    /**
     * Private, so every instance comes from bind with all nine children already checked for null.
     */
    private TripSegmentDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView distance,
            @NonNull LinearLayout distanceDurationContainer,
            @NonNull AppCompatTextView duration,
            @NonNull AppCompatTextView endStation,
            @NonNull AppCompatTextView modeName,
            @NonNull LinearLayout modeStartTimeContainer,
            @NonNull AppCompatTextView startStation,
            @NonNull LinearLayout stationContainer,
            @NonNull AppCompatTextView time) {
        this.root = rootView;
        this.distance = distance;
        this.distanceDurationContainer = distanceDurationContainer;
        this.duration = duration;
        this.endStation = endStation;
        this.modeName = modeName;
        this.modeStartTimeContainer = modeStartTimeContainer;
        this.startStation = startStation;
        this.stationContainer = stationContainer;
        this.time = time;
    }

    @NonNull
    public static TripSegmentDetailsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the missing view is the one reported. For
        // example, if distance, the container, duration and endStation exist but mode_name does
        // not, the message names R.id.mode_name and later views are not searched.
        int id;
        missingId: {
            // Lookups follow alphabetical order of the IDs, which only decides which view is named
            // when several are missing.
            id = R.id.distance;
            AppCompatTextView distance = ViewBindings.findChildViewById(view, id);
            if (distance != null) {
                id = R.id.distance_duration_container;
                LinearLayout distanceDurationContainer = ViewBindings.findChildViewById(view, id);
                if (distanceDurationContainer != null) {
                    id = R.id.duration;
                    AppCompatTextView duration = ViewBindings.findChildViewById(view, id);
                    if (duration != null) {
                        id = R.id.end_station;
                        AppCompatTextView endStation = ViewBindings.findChildViewById(view, id);
                        if (endStation != null) {
                            id = R.id.mode_name;
                            AppCompatTextView modeName = ViewBindings.findChildViewById(view, id);
                            if (modeName != null) {
                                id = R.id.mode_start_time_container;
                                LinearLayout modeStartTimeContainer = ViewBindings.findChildViewById(view, id);
                                if (modeStartTimeContainer != null) {
                                    id = R.id.start_station;
                                    AppCompatTextView startStation = ViewBindings.findChildViewById(view, id);
                                    if (startStation != null) {
                                        id = R.id.station_container;
                                        LinearLayout stationContainer = ViewBindings.findChildViewById(view, id);
                                        if (stationContainer != null) {
                                            id = R.id.time;
                                            AppCompatTextView time = ViewBindings.findChildViewById(view, id);
                                            if (time != null) {
                                                // Reached only when all nine children were found;
                                                // the cast fails with ClassCastException if the root
                                                // is not a RelativeLayout.
                                                return new TripSegmentDetailsBinding((RelativeLayout) view, distance,
                                                        distanceDurationContainer,
                                                        duration,
                                                        endStation,
                                                        modeName,
                                                        modeStartTimeContainer,
                                                        startStation,
                                                        stationContainer,
                                                        time);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the full package:type/name of the ID, so the message identifies
        // the exact layout child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Stand-in for the Maps SDK's map (com.google.android.gms:play-services-maps), see MapView.java: keeps the lines and
 * markers added until removed or cleared, the padding, the camera's target and the click listeners, and has its
 * MapView show them.
 */
package com.google.android.gms.maps;

import android.graphics.Rect;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    final List<PolylineOptions> lines = new ArrayList<>();
    /** The markers in the order added, each with what it was made from. */
    final Map<Marker, MarkerOptions> markers = new LinkedHashMap<>();
    final Rect padding = new Rect();
    CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 0);
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    private final MapView view;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
        view.refresh();
    }

    /** Moves the camera to the update's target, at once. */
    public void animateCamera(CameraUpdate update) {
        camera = update;
        view.refresh();
    }

    public void addPolyline(PolylineOptions options) {
        lines.add(options);
        view.refresh();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this::remove);
        markers.put(marker, options);
        view.refresh();
        return marker;
    }

    public void clear() {
        lines.clear();
        markers.clear();
        view.refresh();
    }

    private void remove(Marker marker) {
        if (markers.remove(marker) != null) {
            view.refresh();
        }
    }
}

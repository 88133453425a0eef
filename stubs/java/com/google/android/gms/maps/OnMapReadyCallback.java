/*
 * Stand-in for the Maps SDK's map-ready callback (com.google.android.gms:play-services-maps), see MapView.java.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

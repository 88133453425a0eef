/*
 * Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps): its MapView draws Google's map through
 * Google Play services, which this host lacks, so the served AAR shows a notice and never hands over a map. This one,
 * with GoogleMap, CameraUpdate(Factory), OnMapReadyCallback and the classes in model/, does a map's work for the
 * app's calls, plainly: no tiles or map data, only the lines and marker images the app adds, placed on a Web
 * Mercator projection that fits the camera's target into the view less the map's padding. A tap on a marker's image
 * calls the marker-click listener with that marker, a tap elsewhere the map-click listener with the place tapped.
 * Only the members the app calls, and the getters and Marker's constructor by which these classes reach each other
 * across their two packages.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final int MAX_ZOOM = 21;

    private final GoogleMap map = new GoogleMap(this);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** The camera's centre in Web Mercator units (the world is 1 wide), where it falls on the view, and pixels per unit. */
    private double centreX, centreY, scale = 1;
    private float screenX, screenY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xE3));
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeJoin(Paint.Join.ROUND);
        line.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Hands the map over once the view is attached to its window. */
    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    // The lifecycle the app forwards: without tiles, location layer or a service connection there is nothing to
    // start, stop, free or save; what the map holds is the app's to put back.
    public void onCreate(Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onLowMemory() {}

    public void onSaveInstanceState(Bundle outState) {}

    /** Shows the map's markers anew, an image view each in the order added, and draws again. */
    void refresh() {
        removeAllViews();
        for (MarkerOptions marker : map.markers.values()) {
            ImageView image = new ImageView(getContext());
            image.setImageBitmap(marker.getIcon().getBitmap());
            addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    /** Fits the camera's target into the view less the padding, and stands each marker's image on its place. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Rect padding = map.padding;
        double width = Math.max(1, getWidth() - padding.left - padding.right);
        double height = Math.max(1, getHeight() - padding.top - padding.bottom);
        screenX = (float) (padding.left + width / 2);
        screenY = (float) (padding.top + height / 2);
        CameraUpdate camera = map.camera;
        // At zoom 0 the world is 256 dp wide, twice as wide at each step closer.
        double world = 256 * getResources().getDisplayMetrics().density;
        double closest = world * Math.pow(2, MAX_ZOOM);
        if (camera.bounds == null) {
            centreX = x(camera.target);
            centreY = y(camera.target);
            scale = Math.min(closest, world * Math.pow(2, camera.zoom));
        } else {
            LatLng southwest = camera.bounds.southwest, northeast = camera.bounds.northeast;
            centreX = (x(southwest) + x(northeast)) / 2;
            centreY = (y(southwest) + y(northeast)) / 2;
            scale = Math.min(closest, Math.min(Math.max(1, width - 2 * camera.padding) / (x(northeast) - x(southwest)),
                    Math.max(1, height - 2 * camera.padding) / (y(southwest) - y(northeast))));
        }
        int i = 0;
        for (MarkerOptions marker : map.markers.values()) {
            View image = getChildAt(i++);
            PointF place = toScreen(marker.getPosition());
            int imageLeft = Math.round(place.x - image.getMeasuredWidth() / 2f);
            int imageTop = Math.round(place.y - image.getMeasuredHeight());
            image.layout(imageLeft, imageTop, imageLeft + image.getMeasuredWidth(), imageTop + image.getMeasuredHeight());
        }
    }

    /** The lines, in the order added; the markers' images are drawn over them. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PolylineOptions polyline : map.lines) {
            path.rewind();
            boolean first = true;
            for (LatLng point : polyline.getPoints()) {
                PointF place = toScreen(point);
                if (first) {
                    path.moveTo(place.x, place.y);
                } else {
                    path.lineTo(place.x, place.y);
                }
                first = false;
            }
            line.setColor(polyline.getColor());
            canvas.drawPath(path, line);
        }
    }

    /** A tap (the finger lifted) on a marker's image goes to the marker-click listener, elsewhere to the map-click one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        List<Marker> markers = new ArrayList<>(map.markers.keySet());
        Rect image = new Rect();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).getHitRect(image);
            if (image.contains((int) event.getX(), (int) event.getY())) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(markers.get(i));
                }
                return true;
            }
        }
        if (map.mapClickListener != null) {
            double x = centreX + (event.getX() - screenX) / scale;
            double y = centreY + (event.getY() - screenY) / scale;
            map.mapClickListener.onMapClick(
                    new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180));
        }
        return true;
    }

    private PointF toScreen(LatLng point) {
        return new PointF((float) (screenX + (x(point) - centreX) * scale), (float) (screenY + (y(point) - centreY) * scale));
    }

    private static double x(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}

package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Stand-in for the pre-androidx support library's GestureDetectorCompat, the one support class that
 * compact-calendar-view 3.0.0 uses (its constructor and onTouchEvent). The served support-compat AAR
 * can't join this build: its resources clash with androidx core's. The work is handed on to
 * androidx's GestureDetectorCompat, the class that replaced this one.
 */
public final class GestureDetectorCompat {
    private final androidx.core.view.GestureDetectorCompat detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new androidx.core.view.GestureDetectorCompat(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}

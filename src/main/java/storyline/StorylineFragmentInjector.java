/*
 * Writes eight dependencies into fields of a StorylineFragment, including the per-screen MapState
 * and BottomSheetState, the session store and the time provider. Each static setter performs one
 * unchecked assignment, and the setters need no particular order.
 */
package storyline;

import androidx.lifecycle.ViewModelProvider;
import app.permission.TimeProvider;
import app.tracking.DeviceInfo;
import app.tracking.MarkerImageLoader;
import app.tracking.TrackingCallback;
import storage.SessionStore;
import ui.storyline.StorylineFragment;

/**
 * Sets the injected fields of StorylineFragment.
 */
public final class StorylineFragmentInjector {
    private StorylineFragmentInjector() {
    }

    public static void setViewModelFactory(StorylineFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void setMarkerImageLoader(StorylineFragment instance, MarkerImageLoader markerImageLoader) {
        // Several field names differ from the dependency types: MarkerImageLoader goes into
        // imageManager, TrackingCallback into trackerManager, DeviceInfo into buildManager,
        // SessionStore into session and TimeProvider into appClock. Renaming a field means
        // updating its setter here.
        instance.imageManager = markerImageLoader;
    }

    public static void setTrackingCallback(StorylineFragment instance, TrackingCallback trackingCallback) {
        instance.trackerManager = trackingCallback;
    }

    public static void setDeviceInfo(StorylineFragment instance, DeviceInfo deviceInfo) {
        instance.buildManager = deviceInfo;
    }

    public static void setMapState(StorylineFragment instance, MapState mapState) {
        instance.mapState = mapState;
    }

    public static void setSessionStore(StorylineFragment instance, SessionStore sessionStore) {
        instance.session = sessionStore;
    }

    public static void setTimeProvider(StorylineFragment instance, TimeProvider timeProvider) {
        instance.appClock = timeProvider;
    }

    public static void setBottomSheetState(StorylineFragment instance, BottomSheetState bottomSheetState) {
        instance.bottomSheetState = bottomSheetState;
    }
}

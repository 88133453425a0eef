/*
 * Writes five dependencies into fields of a StatisticsFragment: session store, tracking callback,
 * web browser manager, marker image loader and view-model factory. Each static setter performs a
 * single unchecked assignment, the setters need no particular order, and null is stored as given.
 */
package statistics;

import androidx.lifecycle.ViewModelProvider;
import app.statistics.StatisticsFragment;
import app.tracking.MarkerImageLoader;
import app.tracking.TrackingCallback;
import core.WebBrowserManager;
import storage.SessionStore;

/**
 * Sets the injected fields of StatisticsFragment.
 */
public final class StatisticsFragmentInjector {
    private StatisticsFragmentInjector() {
    }

    public static void setSessionStore(StatisticsFragment instance, SessionStore sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void setTrackingCallback(StatisticsFragment instance, TrackingCallback trackingCallback) {
        // The TrackingCallback goes into the field trackerManager, and the setter below puts
        // MarkerImageLoader into imageManager, so renaming these fields means updating these
        // assignments.
        instance.trackerManager = trackingCallback;
    }

    public static void setWebBrowserManager(StatisticsFragment instance, WebBrowserManager webBrowserManager) {
        instance.webBrowserManager = webBrowserManager;
    }

    public static void setMarkerImageLoader(StatisticsFragment instance, MarkerImageLoader markerImageLoader) {
        instance.imageManager = markerImageLoader;
    }

    public static void setViewModelFactory(StatisticsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

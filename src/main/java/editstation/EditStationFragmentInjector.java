/*
 * Static setters for EditStationFragment's two @Inject fields; both are lateinit, so reading one
 * before its setter runs throws.
 */
package editstation;

import androidx.lifecycle.ViewModelProvider;
import app.tracking.TrackingCallback;

/**
 * Sets the injected fields of EditStationFragment.
 */
public final class EditStationFragmentInjector {
    private EditStationFragmentInjector() {
    }

    public static void setViewModelFactory(EditStationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Writes the trackerManager field, whose name differs from this setter's.
     */
    public static void setTrackingCallback(EditStationFragment instance, TrackingCallback trackingCallback) {
        instance.trackerManager = trackingCallback;
    }
}

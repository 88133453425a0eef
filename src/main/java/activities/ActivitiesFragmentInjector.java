/*
 * Sets the two injected fields of ActivitiesFragment from outside the class. The TrackingCallback
 * setter writes the field named trackerManager. The class cannot be instantiated.
 */
package activities;

import androidx.lifecycle.ViewModelProvider;
import app.tracking.TrackingCallback;

/**
 * Sets the injected fields of ActivitiesFragment.
 */
public final class ActivitiesFragmentInjector {
    private ActivitiesFragmentInjector() {
    }

    public static void setViewModelFactory(ActivitiesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void setTrackingCallback(ActivitiesFragment instance, TrackingCallback trackingCallback) {
        instance.trackerManager = trackingCallback;
    }
}

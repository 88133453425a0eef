/*
 * Holds one static setter that writes a MarkerImageLoader into an EditStationDialogFragment's
 * imageManager field.
 */
package gapannotation;

import app.tracking.MarkerImageLoader;
import app.ui.gapannotation.EditStationDialogFragment;

/**
 * Sets the injected fields of EditStationDialogFragment.
 */
public final class EditStationDialogFragmentInjector {
    /**
     * Private, so the class is used only through its static setter.
     */
    private EditStationDialogFragmentInjector() {
    }

    public static void setMarkerImageLoader(EditStationDialogFragment instance, MarkerImageLoader markerImageLoader) {
        instance.imageManager = markerImageLoader;
    }
}

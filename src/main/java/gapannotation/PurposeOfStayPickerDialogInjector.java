/*
 * Injects a MarkerImageLoader into a PurposeOfStayPickerDialog by assigning its imageManager field
 * directly.
 */
package gapannotation;

import app.tracking.MarkerImageLoader;
import app.ui.gapannotation.PurposeOfStayPickerDialog;

/**
 * Sets the injected fields of PurposeOfStayPickerDialog.
 */
public final class PurposeOfStayPickerDialogInjector {
    private PurposeOfStayPickerDialogInjector() {
    }

    public static void setMarkerImageLoader(PurposeOfStayPickerDialog instance, MarkerImageLoader markerImageLoader) {
        // Overwrites any loader already stored there.
        instance.imageManager = markerImageLoader;
    }
}

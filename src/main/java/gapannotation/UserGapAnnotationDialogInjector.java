/*
 * Sets a UserGapAnnotationDialog's imageManager field to the given MarkerImageLoader; the field
 * must be reachable from this package.
 */
package gapannotation;

import app.tracking.MarkerImageLoader;
import app.ui.gapannotation.UserGapAnnotationDialog;

/**
 * Sets the injected fields of UserGapAnnotationDialog.
 */
public final class UserGapAnnotationDialogInjector {
    private UserGapAnnotationDialogInjector() {
    }

    public static void setMarkerImageLoader(UserGapAnnotationDialog instance, MarkerImageLoader markerImageLoader) {
        instance.imageManager = markerImageLoader;
    }
}

/*
 * Holds one static setter that hands a MarkerImageLoader to a UserGapAnnotationDialogFragment
 * through its imageManager field.
 */
package gapannotation;

import app.tracking.MarkerImageLoader;
import app.ui.gapannotation.UserGapAnnotationDialogFragment;

/**
 * Sets the injected fields of UserGapAnnotationDialogFragment.
 */
public final class UserGapAnnotationDialogFragmentInjector {
    private UserGapAnnotationDialogFragmentInjector() {
    }

    /**
     * No null check: a null loader is stored as given.
     */
    public static void setMarkerImageLoader(UserGapAnnotationDialogFragment instance, MarkerImageLoader markerImageLoader) {
        instance.imageManager = markerImageLoader;
    }
}

/*
 * Puts a MarkerImageLoader into a LabelPickerFragment's imageManager field; the setter is named
 * after the type rather than the field.
 */
package gapannotation;

import app.tracking.MarkerImageLoader;
import app.ui.gapannotation.LabelPickerFragment;

/**
 * Sets the injected fields of LabelPickerFragment.
 */
public final class LabelPickerFragmentInjector {
    private LabelPickerFragmentInjector() {
    }

    public static void setMarkerImageLoader(LabelPickerFragment instance, MarkerImageLoader markerImageLoader) {
        instance.imageManager = markerImageLoader;
    }
}

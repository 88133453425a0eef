/*
 * Writes the image loader into the dialog's injected field; the caller supplies both the dialog
 * and the loader.
 */
package storylinedialog;

import app.tracking.MarkerImageLoader;

/**
 * Sets the injected fields of StorylineDialog.
 */
public final class StorylineDialogInjector {
    private StorylineDialogInjector() {
    }

    public static void setMarkerImageLoader(StorylineDialog instance, MarkerImageLoader markerImageLoader) {
        instance.imageManager = markerImageLoader;
    }
}

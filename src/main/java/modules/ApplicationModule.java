package modules;

import android.app.Application;

/**
 * The graph's root: everything the ApplicationModule providers build comes from this Application.
 */
public final class ApplicationModule {
    private final Application application;

    public ApplicationModule(final Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}

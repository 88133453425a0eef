package modules;

import android.app.Application;

/**
 * The application the DI graph's application-wide bindings come from.
 */
public final class ApplicationModule {
    public final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }
}

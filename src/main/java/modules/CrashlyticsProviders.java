/*
 * Supplies the crash reporter through FirebaseCrashlytics.getInstance(), which returns the default
 * app's shared instance. Every get() therefore yields the same reporter, and nothing is set up per
 * call here.
 */
package modules;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import dagger.internal.Factory;

/**
 * The crash reporter.
 */
public final class CrashlyticsProviders implements Factory<FirebaseCrashlytics> {
    private final ApplicationModule module;

    private CrashlyticsProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static CrashlyticsProviders provideCrashlytics(final ApplicationModule module) {
        return new CrashlyticsProviders(module);
    }

    @Override
    public FirebaseCrashlytics get() {
        return FirebaseCrashlytics.getInstance();
    }
}

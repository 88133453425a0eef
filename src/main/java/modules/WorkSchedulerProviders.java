package modules;

import android.content.Context;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The WorkManager that schedules the app's workers.
 */
public final class WorkSchedulerProviders implements Factory<WorkManager> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;

    private WorkSchedulerProviders(final ApplicationModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static WorkSchedulerProviders provideWorkScheduler(final ApplicationModule module, final Provider<Context> contextProvider) {
        return new WorkSchedulerProviders(module, contextProvider);
    }

    /**
     * The work-runtime library starts WorkManager from its own manifest entry, which this build's manifest doesn't
     * merge in; so it is started here, with the default configuration, the first time it is needed.
     */
    @Override
    public WorkManager get() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(contextProvider.get(), new Configuration.Builder().build());
        }
        return WorkManager.getInstance(contextProvider.get());
    }
}

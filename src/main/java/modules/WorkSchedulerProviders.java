package modules;

import android.content.Context;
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

    @Override
    public WorkManager get() {
        return WorkManager.getInstance(contextProvider.get());
    }
}

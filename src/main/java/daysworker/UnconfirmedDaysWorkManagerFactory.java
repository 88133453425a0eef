/*
 * Dagger factory for UnconfirmedDaysWorkManager. The stored WorkManager provider is asked once per
 * get(), and newInstance wraps the result in a new manager.
 */
package daysworker;

import androidx.work.WorkManager;
import app.work.UnconfirmedDaysWorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new UnconfirmedDaysWorkManager on every get() from the providers it was created with.
 */
public final class UnconfirmedDaysWorkManagerFactory implements Factory<UnconfirmedDaysWorkManager> {
    private final Provider<WorkManager> workSchedulerProvider;

    private UnconfirmedDaysWorkManagerFactory(Provider<WorkManager> workSchedulerProvider) {
        this.workSchedulerProvider = workSchedulerProvider;
    }

    public static UnconfirmedDaysWorkManagerFactory create(Provider<WorkManager> workSchedulerProvider) {
        return new UnconfirmedDaysWorkManagerFactory(workSchedulerProvider);
    }

    /**
     * Builds the manager straight from a WorkManager, for callers that need no provider; get()
     * delegates here.
     */
    public static UnconfirmedDaysWorkManager newInstance(WorkManager workScheduler) {
        return new UnconfirmedDaysWorkManager(workScheduler);
    }

    @Override
    public UnconfirmedDaysWorkManager get() {
        return newInstance(workSchedulerProvider.get());
    }
}

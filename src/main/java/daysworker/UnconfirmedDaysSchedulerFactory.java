package daysworker;

import androidx.work.WorkManager;
import app.work.UnconfirmedDaysWorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new UnconfirmedDaysWorkManager on every get() from the providers it was created with.
 */
public final class UnconfirmedDaysSchedulerFactory implements Factory<UnconfirmedDaysWorkManager> {
    private final Provider<WorkManager> workSchedulerProvider;

    private UnconfirmedDaysSchedulerFactory(Provider<WorkManager> workSchedulerProvider) {
        this.workSchedulerProvider = workSchedulerProvider;
    }

    public static UnconfirmedDaysSchedulerFactory create(Provider<WorkManager> workSchedulerProvider) {
        return new UnconfirmedDaysSchedulerFactory(workSchedulerProvider);
    }

    public static UnconfirmedDaysWorkManager newInstance(WorkManager workScheduler) {
        return new UnconfirmedDaysWorkManager(workScheduler);
    }

    @Override
    public UnconfirmedDaysWorkManager get() {
        return newInstance(workSchedulerProvider.get());
    }
}

package daysworker;

import androidx.work.WorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new UnconfirmedDaysScheduler on every get() from the providers it was created with.
 */
public final class UnconfirmedDaysSchedulerFactory implements Factory<UnconfirmedDaysScheduler> {
    private final Provider<WorkManager> workSchedulerProvider;

    private UnconfirmedDaysSchedulerFactory(Provider<WorkManager> workSchedulerProvider) {
        this.workSchedulerProvider = workSchedulerProvider;
    }

    public static UnconfirmedDaysSchedulerFactory create(Provider<WorkManager> workSchedulerProvider) {
        return new UnconfirmedDaysSchedulerFactory(workSchedulerProvider);
    }

    public static UnconfirmedDaysScheduler newInstance(WorkManager workScheduler) {
        return new UnconfirmedDaysScheduler(workScheduler);
    }

    @Override
    public UnconfirmedDaysScheduler get() {
        return newInstance(workSchedulerProvider.get());
    }
}

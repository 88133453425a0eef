/*
 * Static setters that write the worker's sessionStore, notificationServiceManager and
 * unconfirmedDaysRepository fields directly. Each setter is independent, and the worker sees a
 * field's value only after that field's setter has run.
 */
package daysworker;

import app.tracking.NotificationServiceManager;
import days.UnconfirmedDaysRepository;
import de.solvaren.solvaren.worker.days.UnconfirmedDaysWorker;
import storage.SessionStore;

/**
 * Sets the injected fields of UnconfirmedDaysWorker.
 */
public final class UnconfirmedDaysWorkerInjector {
    /**
     * Private constructor; the class only holds static setters.
     */
    private UnconfirmedDaysWorkerInjector() {
    }

    public static void setSessionStore(UnconfirmedDaysWorker instance, SessionStore sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void setNotificationServiceManager(UnconfirmedDaysWorker instance, NotificationServiceManager notificationServiceManager) {
        instance.notificationServiceManager = notificationServiceManager;
    }

    public static void setUnconfirmedDaysRepository(UnconfirmedDaysWorker instance, UnconfirmedDaysRepository unconfirmedDaysRepository) {
        instance.unconfirmedDaysRepository = unconfirmedDaysRepository;
    }
}

package daysworker

/** The DI graph's name for the reminder scheduler. */
typealias UnconfirmedDaysScheduler = app.work.UnconfirmedDaysWorkManager

package app.work

/** The UnconfirmedDaysWorkManager name of the DI graph's UnconfirmedDaysScheduler. */
typealias UnconfirmedDaysWorkManager = daysworker.UnconfirmedDaysScheduler

package core

/** The DI graph's name for the app's notification manager. */
typealias NotificationChannelManager = app.tracking.NotificationServiceManager

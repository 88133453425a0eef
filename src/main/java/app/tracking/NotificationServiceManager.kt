package app.tracking

/** The NotificationServiceManager name of the DI graph's NotificationChannelManager. */
typealias NotificationServiceManager = core.NotificationChannelManager

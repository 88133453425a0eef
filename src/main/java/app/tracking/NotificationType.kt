package app.tracking

/**
 * The app's notifications about tracking, each with its own notification id.
 */
enum class NotificationType(val id: Int) {
    MISSING_REQUIRED_PERMISSION(1001),
    LOCATION_DEACTIVATED(1002),
    POWER_SAVE_MODE_ENABLED(1003),
    TRACKING_EXPIRED(1004),
    UNCONFIRMED_DAYS(1005),
    PUSH_MESSAGE(1006)
}

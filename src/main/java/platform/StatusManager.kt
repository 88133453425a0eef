package platform

import transmission.TrackerChecker

/**
 * Brings the tracking status up to date with the device, once the state machine is set up and
 * after each start: what tracking needs is checked at once rather than at the next periodic check.
 */
internal class StatusManager(private val trackerChecker: TrackerChecker) {
    fun refresh() = trackerChecker.check()
}

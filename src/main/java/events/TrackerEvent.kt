package events

import de.solvaren.tracker.internal.core.events.BaseEvent

/**
 * The batch events' name for [BaseEvent]; one type, so the serializer's polymorphic registration
 * covers every batch event.
 */
typealias TrackerEvent = BaseEvent

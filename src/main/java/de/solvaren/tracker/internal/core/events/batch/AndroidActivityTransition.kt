/*
 * Carries one activity transition as a serializable batch event; activity and transition are plain
 * strings, written as given next to tracked_at_ms.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An activity transition: the activity (e.g. STILL, WALKING) entered or left.
 */
@Serializable
@SerialName("AndroidActivityTransition")
data class AndroidActivityTransition(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val activity: String,
    val transition: String
) : TrackerEvent {

    /**
     * Fixed for the class and left out of serialization; in the serialized form the kind comes
     * from the class's serial name instead.
     */
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.AndroidActivityTransition

    @Transient
    override val attributes: Map<String, Any> = mapOf("activity" to activity, "transition" to transition)
}

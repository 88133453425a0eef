/*
 * Records a geofence crossing as a serializable batch event; GeofenceTracker fills id with its
 * GeofenceCreate's id and transition with ENTER or EXIT.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The device left (or entered) a geofence.
 */
@Serializable
@SerialName("GeofenceTrigger")
data class GeofenceTrigger(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val id: String,
    val transition: String
) : TrackerEvent {

    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.GeofenceTrigger

    /**
     * Both values are taken as given; the transition text is not checked.
     */
    @Transient
    override val attributes: Map<String, Any> = mapOf("id" to id, "transition" to transition)
}

/*
 * Records one location fix as a serializable batch event; all seven constructor values are
 * serialized.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A location fix.
 */
@Serializable
@SerialName("Waypoint")
data class Waypoint(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val altitude: Double,
    val speed: Float,
    val provider: String
) : TrackerEvent {

    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.Waypoint

    /**
     * Only latitude, longitude and accuracy reach the attribute map; altitude, speed and provider
     * stay out of it.
     */
    @Transient
    override val attributes: Map<String, Any> = mapOf("latitude" to latitude, "longitude" to longitude, "accuracy" to accuracy)
}

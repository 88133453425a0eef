/*
 * Records a geofence placed at a position as a serializable batch event, with its id, coordinates
 * and radius.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A geofence placed around the device where it came to rest.
 */
@Serializable
@SerialName("GeofenceCreate")
data class GeofenceCreate(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float
) : TrackerEvent {

    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.GeofenceCreate

    /**
     * Only id and radius reach the attribute map; latitude and longitude are left out of it,
     * though all five constructor values are serialized.
     */
    @Transient
    override val attributes: Map<String, Any> = mapOf("id" to id, "radius" to radius)
}

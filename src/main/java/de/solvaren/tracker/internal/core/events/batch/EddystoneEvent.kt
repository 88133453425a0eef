/*
 * A serializable tracker event named "Eddystone" that records one beacon sighting: its protocol,
 * eid and signal strength, plus the time it was tracked. The same fields are also exposed through
 * an attributes map.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("Eddystone")
data class EddystoneEvent(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    @SerialName("protocol")
    val protocol: String,
    @SerialName("eid")
    val eid: String,
    @SerialName("rssi")
    val rssi: Int
) : TrackerEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.Eddystone

    /**
     * Not encoded. The keys match the property names, and rssi is stored in the map as a boxed
     * Int.
     */
    @Transient
    override val attributes: Map<String, Any> = mapOf(
        "protocol" to protocol,
        "eid" to eid,
        "rssi" to rssi
    )
}

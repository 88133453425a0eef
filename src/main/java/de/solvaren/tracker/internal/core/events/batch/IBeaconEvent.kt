/*
 * Records one iBeacon sighting as a serializable tracker event: its constructor values go into the
 * encoded form, while type and attributes are computed at construction and left out of it.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("IBeacon")
internal data class IBeaconEvent(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    private val protocol: String,
    private val uuid: String,
    private val major: Int,
    private val minor: Int,
    private val rssi: Int
) : TrackerEvent {

    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.IBeacon

    /**
     * Keys match the encoded field names, since these properties carry no SerialName.
     */
    @Transient
    override val attributes: Map<String, Any> = mapOf(
        "protocol" to protocol,
        "uuid" to uuid,
        "major" to major,
        "minor" to minor,
        "rssi" to rssi
    )
}

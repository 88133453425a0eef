/*
 * Carries one acceleration sample as a serializable batch event; only trackedAtMs, written as
 * tracked_at_ms, and the three axes go into the serialized form.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Mean acceleration (m/s², gravity included) over a sampling window.
 */
@Serializable
@SerialName("Acceleration")
data class Acceleration(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val x: Float,
    val y: Float,
    val z: Float
) : TrackerEvent {

    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.Acceleration

    /**
     * Transient with an initializer, so deserializing or copy() rebuilds the map from x, y and z.
     */
    @Transient
    override val attributes: Map<String, Any> = mapOf("x" to x, "y" to y, "z" to z)
}

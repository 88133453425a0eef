/*
 * Records tracking being switched on or off as a serializable batch event, with state and reason
 * written under their own serial names.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Tracking switched on or off, with the reason.
 */
@Serializable
@SerialName("ToggleTracking")
data class ToggleTracking(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    @SerialName("toggle_tracking_state")
    val enabled: Boolean,
    @SerialName("toggle_tracking_reason")
    val reason: Reason,
) : TrackerEvent {

    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.ToggleTracking

    /**
     * The reason goes in as its enum name, e.g. Reason.USER becomes "USER".
     */
    @Transient
    override val attributes: Map<String, Any> = mapOf("enabled" to enabled, "reason" to reason.name)

    /**
     * Serialized by constant name, so renaming a constant changes what is written and what older
     * data can be read back into.
     */
    @Serializable
    enum class Reason {
        UNKNOWN,
        USER,
        PERMISSION,
        LOCATION_SERVICE;
    }
}

/*
 * Records a standby toggle with its Boolean state and a reason from a fixed set as a serializable
 * tracker event; type and attributes are derived at construction and not encoded.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("ToggleStandby")
internal data class ToggleStandby(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    @SerialName("toggle_standby_state")
    val state: Boolean,
    @SerialName("toggle_standby_reason")
    val reason: Reason,
) : TrackerEvent {

    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.ToggleStandby

    /**
     * Keys differ from the toggle_standby_ encoded names, and reason is stored as its constant
     * name, so GEOFENCE becomes the string "GEOFENCE".
     */
    @Transient
    override val attributes: Map<String, Any> =
        mapOf(
            "state" to state,
            "reason" to reason.name
        )

    /**
     * Constants are encoded by name, and attributes also reports reason.name, so renaming one
     * changes both outputs.
     */
    @Serializable
    enum class Reason {
        ACTIVITY_TRANSITION,
        CLUSTER,
        GEOFENCE,
        STEPS,
        RESTART;
    }
}

/*
 * Represents a battery reading as a serializable tracker event. The JSON fields use snake_case
 * serial names, while type and attributes are computed from the constructor values and left out of
 * serialization.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Battery(
  @SerialName("tracked_at_ms") override val trackedAtMs: Long,
  @SerialName("battery_status") val status: Float,
  @SerialName("is_charging") val isCharging: Boolean,
  @SerialName("charge_type") val chargeType: ChargeType,
  val temperature: Int
) : TrackerEvent {

  @Transient override val type: BaseEvent.Type = BaseEvent.Type.Battery
  @Transient override val attributes: Map<String, Any> = mapOf(
    "status" to status,
    "ctype" to chargeType,
    "temp" to temperature
  )

  init {
    // Status is a fraction, so 0.5 passes, while 1.5 or -0.1 makes construction throw
    // IllegalStateException.
    check(status in 0f..1f) { "Invalid Battery.status: $status"}
  }

  @Serializable
  enum class ChargeType {
    @SerialName("none") NONE,
    @SerialName("ac") AC,
    @SerialName("usb") USB,
    @SerialName("wireless") WIRELESS
  }
}

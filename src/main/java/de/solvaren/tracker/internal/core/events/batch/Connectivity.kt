/*
 * Records the device's network state at a point in time as a serializable tracker event, and also
 * exposes the status as its only attribute.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Connectivity(
  @SerialName("tracked_at_ms") override val trackedAtMs: Long,
  @SerialName("status") val status: Status
) : TrackerEvent {

  @Transient override val type: BaseEvent.Type = BaseEvent.Type.Connectivity
  @Transient override val attributes: Map<String, Any> = mapOf("status" to status)

  /**
   * With no SerialName overrides, statuses serialize by their constant names, such as WIFI.
   */
  @Serializable
  enum class Status {
    MOBILE,
    WIFI,
    DISCONNECTED,
    OTHER
  }
}

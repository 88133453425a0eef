/*
 * Bundles the beacons found in one scan into a single serializable tracker event, whose attributes
 * hold the beacons joined into one text value.
 */
package de.solvaren.tracker.internal.core.events.batch

import android.text.TextUtils
import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BeaconScan(
  @SerialName("tracked_at_ms") override val trackedAtMs: Long,
  @SerialName("beacons") val beacons: Array<TrackerEvent>
) : TrackerEvent {

  @Transient override val type: BaseEvent.Type = BaseEvent.Type.BeaconScan
  /**
   * TextUtils.join calls each beacon's toString, so two beacons a and b give "a, b".
   */
  @Transient override val attributes: Map<String, Any> = mapOf("beacons" to TextUtils.join(", ", beacons))

  /**
   * Overridden because a data class compares array properties by reference; contentEquals makes
   * scans with element-wise equal beacons equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as BeaconScan

    if (trackedAtMs != other.trackedAtMs) return false
    if (!beacons.contentEquals(other.beacons)) return false
    if (type != other.type) return false
    if (attributes != other.attributes) return false

    return true
  }

  /**
   * Uses contentHashCode to stay consistent with equals, so scans that compare equal also hash
   * alike.
   */
  override fun hashCode(): Int {
    var result = trackedAtMs.hashCode()
    result = 31 * result + beacons.contentHashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + attributes.hashCode()
    return result
  }
}

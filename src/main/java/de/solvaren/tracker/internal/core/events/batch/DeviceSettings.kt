/*
 * A serializable tracker event named "DeviceSettings" that holds four boolean device flags and the
 * time they were tracked. The same flags are also exposed through an attributes map, whose keys
 * differ from the encoded field names.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Represents the device settings.
 */
@Serializable
@SerialName("DeviceSettings")
data class DeviceSettings(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    @SerialName("battery_optimizations")
    val batteryOptimizations: Boolean,
    @SerialName("power_save_mode")
    val powerSaveMode: Boolean,
    @SerialName("ble_scan_granted")
    val bleScanGranted: Boolean,
    @SerialName("is_ble_on")
    val isBleOn: Boolean
) : TrackerEvent {
    /**
     * Not encoded. Decoding always sets it to DeviceSettings, whatever the input holds.
     */
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.DeviceSettings

    /**
     * The keys are shorter than the serial names: "battery_optimizations" in the encoded form is
     * "optimizations" here, and "power_save_mode" is "powerSave".
     */
    @Transient
    override val attributes: Map<String, Any> = mapOf(
        "optimizations" to batteryOptimizations,
        "powerSave" to powerSaveMode,
        "bleScanGranted" to bleScanGranted,
        "isBleOn" to isBleOn
    )
}

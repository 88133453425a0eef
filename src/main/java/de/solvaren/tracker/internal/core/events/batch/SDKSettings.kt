/*
 * Captures the wifi-only transfer setting as a serializable tracker event whose type and
 * attributes are derived in the object and excluded from encoding.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("SDKSettings")
internal data class SDKSettings(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    @SerialName("wifi_only_data_transfer")
    private val wifiOnlyDataTransfer: Boolean
) : TrackerEvent {

    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.SDKSettings

    /**
     * The attribute key is camelCase while the encoded field is wifi_only_data_transfer, so the
     * two outputs use different names.
     */
    @Transient
    override val attributes: Map<String, Any> =
        mapOf("wifiOnlyDataTransfer" to wifiOnlyDataTransfer)
}

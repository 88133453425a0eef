/*
 * A serializable tracker event that records a debug topic and comment with the time it was
 * tracked. kotlinx.serialization encodes it under the name "Debug" with snake_case field names.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.TrackerEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("Debug")
data class Debug(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    @SerialName("topic")
    val topic: String,
    @SerialName("comment")
    val comment: String
) : TrackerEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.Debug

    /**
     * This is not encoded. When an instance is decoded, it is rebuilt from the decoded topic and
     * comment.
     */
    @Transient
    override val attributes: Map<String, Any> = mapOf("topic" to topic, "comment" to comment)
}

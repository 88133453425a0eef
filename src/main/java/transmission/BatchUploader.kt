package transmission

import app.tracking.serialization.TrackingEventSerializer
import de.solvaren.tracker.TransmissionEvent
import eventbus.EventBus
import events.TrackerEvent
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import processing.EventProcessor
import session.Session
import timing.TimeController
import java.io.IOException

/**
 * Sends the queued events as one batch (`{"events": [...]}`, each event with its `type`) to the
 * upload endpoint with the user's token. What the server accepted leaves the queue and the app
 * is told the time and the span sent (TransmissionEvent.Success); on failure the events stay
 * and the app is told the error.
 */
class BatchUploader(
    private val eventProcessor: EventProcessor,
    private val serializer: TrackingEventSerializer,
    private val session: Session,
    private val eventBus: EventBus,
    private val timeController: TimeController
) {
    private val client = OkHttpClient()

    /** Where batches go; set by the app. */
    @Volatile
    var uploadUrl: String? = null

    @Synchronized
    fun upload(): Boolean {
        val events = eventProcessor.queued()
        if (events.isEmpty()) return true
        val url = uploadUrl ?: return fail("No upload URL set")
        val batch = JsonObject(mapOf("events" to serializer.getJson().encodeToJsonElement(
            ListSerializer(PolymorphicSerializer(TrackerEvent::class)), events)))
        val request = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer ${session.userToken}")
            .post(RequestBody.create(MediaType.get("application/json"), batch.toString()))
            .build()
        return try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return fail("HTTP ${response.code()}")
            }
            eventProcessor.remove(events.size)
            eventBus.publish(TransmissionEvent.Success(timeController.now(),
                events.minOf { it.trackedAtMs }, events.maxOf { it.trackedAtMs }))
            true
        } catch (e: IOException) {
            fail(e.toString())
        }
    }

    private fun fail(message: String): Boolean {
        eventBus.publish(TransmissionEvent.Error(message))
        return false
    }
}

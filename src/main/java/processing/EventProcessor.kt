package processing

import android.content.Context
import app.tracking.serialization.TrackingEventSerializer
import eventbus.EventBus
import events.TrackerEvent
import kotlinx.serialization.PolymorphicSerializer
import java.io.File

/**
 * Keeps the recorded batch events in a queue that survives a restart: one JSON line per event, in
 * the upload format, in the app's files. Events arrive by [process] or over the tracker's bus;
 * while stopped they are dropped.
 */
class EventProcessor(
    context: Context,
    eventBus: EventBus,
    private val serializer: TrackingEventSerializer
) {
    private val queueFile = File(context.filesDir, "solvaren_events.jsonl")
    private val eventSerializer = PolymorphicSerializer(TrackerEvent::class)
    private var running = false

    init {
        eventBus.subscribe { if (it is TrackerEvent) process(it) }
    }

    @Synchronized
    fun start() {
        running = true
    }

    @Synchronized
    fun stop() {
        running = false
    }

    @Synchronized
    fun process(event: TrackerEvent) {
        if (running) queueFile.appendText(serializer.getJson().encodeToString(eventSerializer, event) + "\n")
    }

    /** The queued events, oldest first. */
    @Synchronized
    fun queued(): List<TrackerEvent> = lines().map { serializer.getJson().decodeFromString(eventSerializer, it) }

    /** Drops the [count] oldest events, once they are uploaded. */
    @Synchronized
    fun remove(count: Int) {
        queueFile.writeText(lines().drop(count).joinToString("") { it + "\n" })
    }

    private fun lines(): List<String> =
        if (queueFile.exists()) queueFile.readLines().filter { it.isNotBlank() } else emptyList()
}

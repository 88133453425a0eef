/*
 * STAND-IN: the tracker SDK's upload endpoint (its own server is not in this project). Added to the backend stand-in
 * with register(): it takes the batches the tracker's BatchUploader posts ({"events": [...]}, each event with its
 * "type" and "tracked_at_ms") for the signed-in user of the request's token, and keeps them per user.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.InputStreamReader

class TrackerUploadHandler(private val server: BackendServer) {
    /** The events received, as sent, by the user's e-mail. */
    val received = mutableMapOf<String, MutableList<JsonObject>>()

    fun register(): TrackerUploadHandler = apply { server.addHandler(PATH, ::upload) }

    private fun upload(exchange: HttpExchange): Any? {
        if (exchange.requestMethod != "POST") throw ApiFailure(405, "Method not allowed")
        val user = server.userOf(exchange)
        val events = JsonParser.parseReader(InputStreamReader(exchange.requestBody)).asJsonObject.getAsJsonArray("events")
            ?: throw ApiFailure(422, "Invalid input: no events")
        val batch = events.map { it.asJsonObject }
        if (batch.any { !it.has("type") || !it.has("tracked_at_ms") }) throw ApiFailure(422, "Invalid input: event without type or time")
        received.getOrPut(user["email"].asString) { mutableListOf() } += batch
        return JsonObject().apply { addProperty("accepted", batch.size) }
    }

    companion object {
        /** The path the app's SolvaRenProxy points the tracker's uploads at, below the backend's host. */
        const val PATH = "/api/tracker/events"
    }
}

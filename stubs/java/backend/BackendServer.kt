/*
 * STAND-IN: the app's backend (the server behind app/network/SolvaRenApi.kt) can't be had here. This is a small
 * replacement on the JDK's HTTP server: every SolvaRenApi endpoint, answered from in-memory state seeded from a data
 * file (stubs/data/backend.json), plus the label icons and markers (placeholder PNGs) and the survey pages the app
 * loads from the same host. Start it with `main` (see README.md, "Backend stand-in").
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** An error reply: the status and the HttpError body the app's models read. */
class ApiFailure(val status: Int, val title: String) : RuntimeException(title)

/**
 * The backend stand-in. [data] is the seed (see stubs/data/backend.json); [port] 0 takes a free port.
 */
class BackendServer(data: JsonObject, port: Int = 8089) {
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val modes: List<JsonObject> = data.getAsJsonArray("modes").map { it.asJsonObject }
    private val purposes: List<JsonObject> = data.getAsJsonArray("purposes").map { it.asJsonObject }
    private val screens: JsonObject = data.getAsJsonObject("appConfiguration")
    private val surveys: List<JsonObject> = data.getAsJsonArray("surveys").map { it.asJsonObject }
    private val users: MutableList<JsonObject> = data.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()
    private val tokens = mutableMapOf<String, JsonObject>()
    private var nextId = 1L

    /** Survey answers as sent from the survey pages, by survey id. */
    val surveyAnswers = mutableMapOf<String, MutableList<Map<String, String>>>()

    val port: Int get() = server.address.port

    /** The tracker's upload endpoint, served wherever the stand-in runs (the app's uploads go there). */
    val uploads = TrackerUploadHandler(this).register()

    init {
        users.forEach { user ->
            user.getAsJsonArray("stories").forEach { nextId = maxOf(nextId, it.asJsonObject["id"].asLong + 1) }
        }
        users.forEach { user -> user.getAsJsonArray("stories").forEach { normalize(it.asJsonObject) } }
        users.forEach { if (!it.has("annotations")) it.add("annotations", JsonArray()) }
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) { route(it, it.requestMethod, it.requestURI.path) } } }
    }

    fun start(): BackendServer = apply { server.start() }

    fun stop() = server.stop(0)

    /**
     * Serves [path] (and below) with [handler], e.g. an upload endpoint added by another part of the project. The
     * handler returns its reply as the built-in endpoints do: an object for a JSON body, bytes, or null for 204; an
     * [ApiFailure] it throws becomes the error reply. [userOf] tells it whose token a request carries.
     */
    fun addHandler(path: String, handler: (HttpExchange) -> Any?) {
        server.createContext(path) { exchange -> synchronized(this) { handle(exchange, handler) } }
    }

    /** The user with [email] as the stand-in holds it now (e.g. its "deviceToken"); null once deleted. */
    fun user(email: String): JsonObject? = synchronized(this) { users.firstOrNull { it["email"].asString == email } }

    /** The user of the request's "Authorization: Bearer <token>" header; ApiFailure 401 without a valid one. */
    fun userOf(exchange: HttpExchange): JsonObject {
        val header = exchange.requestHeaders.getFirst("Authorization") ?: throw ApiFailure(401, "Not signed in")
        return tokens[header.removePrefix("Bearer ").trim()] ?: throw ApiFailure(401, "Invalid access token")
    }

    private fun handle(exchange: HttpExchange, handler: (HttpExchange) -> Any?) {
        try {
            val path = exchange.requestURI.path
            val body = handler(exchange)
            if (body is ByteArray) reply(exchange, 200, body, if (path.startsWith("/surveys/")) "text/html; charset=utf-8" else "image/png")
            else if (body == null) exchange.sendResponseHeaders(204, -1)
            else reply(exchange, if (exchange.requestMethod == "POST" && path == "/json_api/user_gap_annotations") 201 else 200,
                gson.toJson(body).toByteArray(), "application/json")
        } catch (e: RuntimeException) {
            // A value of the wrong type (e.g. a text where an id belongs) is invalid input too.
            val failure = e as? ApiFailure ?: ApiFailure(422, "Invalid input: ${e.message}")
            val error = JsonObject().apply {
                addProperty("error", failure.title); addProperty("status", failure.status.toString())
                addProperty("title", failure.title); add("detail", JsonNull.INSTANCE)
            }
            reply(exchange, failure.status, gson.toJson(error).toByteArray(), "application/json")
        } finally {
            exchange.close()
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Returns the reply: a JSON tree, bytes (image or page) or null for 204. */
    private fun route(exchange: HttpExchange, method: String, path: String): Any? {
        val segments = path.trim('/').split('/')
        val last = segments.last()
        when {
            method == "POST" && path == "/api/token" -> return signIn(json(exchange))
            method == "POST" && path == "/api/activation" -> return activate(json(exchange))
            method == "GET" && (segments[0] == "icons" || segments[0] == "markers") -> return icon(path)
            segments[0] == "surveys" && segments.size == 2 -> return surveyPage(exchange, last)
        }
        val user = userOf(exchange)
        return when {
            method == "GET" && path == "/api/modes" -> JsonObject().apply { add("modes", gson.toJsonTree(modes)) }
            method == "GET" && path == "/api/purposes" -> JsonObject().apply { add("purposes", gson.toJsonTree(purposes)) }
            method == "GET" && path == "/api/days" -> days(user)
            method == "GET" && path.startsWith("/api/storyline/") && segments.size == 3 -> storyline(user, date(last))
            method == "PATCH" && path.startsWith("/api/days/") && segments.size == 3 -> confirm(user, date(last), json(exchange))
            method == "PATCH" && path.startsWith("/api/tracks/") -> update(user, last, "Track", json(exchange))
            method == "PATCH" && path.startsWith("/api/stays/") -> update(user, last, "Stay", json(exchange))
            method == "PUT" && path.startsWith("/json_api/timetable_match_falsifications/") -> falsify(user, last, exchange.requestURI.rawQuery)
            method == "POST" && path == "/json_api/user_gap_annotations" -> saveAnnotation(user, null, json(exchange))
            method == "PATCH" && path.startsWith("/json_api/user_gap_annotations/") -> saveAnnotation(user, last, json(exchange))
            method == "DELETE" && path.startsWith("/json_api/user_gap_annotations/") -> deleteAnnotation(user, last)
            method == "GET" && path == "/json_api/app_configuration" ->
                resource("1", "app_configurations", JsonObject().apply { add("screens", screens) })
            method == "GET" && path == "/json_api/tracking_validity" -> resource(user["id"].asString, "tracking_validities",
                JsonObject().apply { add("trackingEndsAt", user["trackingEndsAt"] ?: JsonNull.INSTANCE) })
            method == "DELETE" && path == "/json_api/user" -> deleteUser(user)
            method == "POST" && path == "/api/device_token" -> registerDeviceToken(user, json(exchange))
            method == "GET" && path.startsWith("/json_api/statistics/") && segments.size == 3 -> statistics(users, last)
            method == "GET" && path.startsWith("/json_api/statistics/") && segments.size == 4 && last == "user" ->
                statistics(listOf(user), segments[2])
            method == "GET" && path == "/json_api/surveys" -> JsonObject().apply {
                add("data", JsonArray().apply { surveys.forEach { add(surveyResource(it)) } })
            }
            else -> throw ApiFailure(404, "No such resource")
        }
    }

    // Accounts

    private fun signIn(body: JsonObject): JsonObject {
        val email = text(body, "email")
        val password = text(body, "password")
        val user = users.firstOrNull { it["email"].asString.equals(email, ignoreCase = true) }
        if (user == null || user["password"].asString != password) throw ApiFailure(401, "Wrong e-mail or password")
        return issueToken(user)
    }

    /** An activation token works once: it activates the account and signs the user in. */
    private fun activate(body: JsonObject): JsonObject {
        val token = text(body, "token")
        val user = users.firstOrNull { it["activationToken"]?.takeUnless { t -> t.isJsonNull }?.asString == token }
            ?: throw ApiFailure(401, "Unknown activation token")
        user.add("activationToken", JsonNull.INSTANCE)
        return issueToken(user)
    }

    private fun issueToken(user: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return JsonObject().apply {
            addProperty("tokenType", "Bearer"); addProperty("accessToken", token); addProperty("email", user["email"].asString)
        }
    }

    private fun deleteUser(user: JsonObject): JsonObject {
        users.remove(user)
        tokens.values.removeIf { it === user }
        return resource(user["id"].asString, "users", null)
    }

    /** Sets the user's push token; an empty one removes it (the app's way of unregistering). */
    private fun registerDeviceToken(user: JsonObject, body: JsonObject): Any? {
        val token = body["token"]?.takeIf { it.isJsonPrimitive }?.asString ?: throw ApiFailure(422, "token missing")
        if (token.isBlank()) user.remove("deviceToken") else user.addProperty("deviceToken", token)
        return null
    }

    // Days and storyline

    private fun stories(user: JsonObject) = user.getAsJsonArray("stories").map { it.asJsonObject }

    private fun dayOf(story: JsonObject): LocalDate = start(story).toLocalDate()

    private fun days(user: JsonObject): JsonObject {
        val byDay = (stories(user).filterNot { it["misdetectedCompletely"].asBoolean } + annotationStories(user))
            .groupBy { dayOf(it) }.toSortedMap(reverseOrder())
        return JsonObject().apply {
            add("days", JsonArray().apply {
                byDay.forEach { (day, list) ->
                    add(JsonObject().apply {
                        addProperty("date", day.toString())
                        addProperty("hasUnconfirmedStorylineItems", list.any { !it["confirmed"].asBoolean && it["type"].asString != "Gap" })
                    })
                }
            })
        }
    }

    /** The day's stories by start; removed ones are left out, as are gaps that an annotation now covers. */
    private fun storyline(user: JsonObject, day: LocalDate): JsonObject {
        val annotations = annotationStories(user).filter { dayOf(it) == day }
        val stories = stories(user).filter { dayOf(it) == day && !it["misdetectedCompletely"].asBoolean }
            .filterNot { story -> story["type"].asString == "Gap" && annotations.any { overlaps(it, story) } }
        return JsonObject().apply {
            add("storyline", JsonArray().apply { (stories + annotations).sortedBy { start(it) }.forEach { add(it) } })
        }
    }

    private fun confirm(user: JsonObject, day: LocalDate, body: JsonObject): Any? {
        val ids = body["ids"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asLong } ?: throw ApiFailure(422, "ids missing")
        val confirmed = body["confirmed"]?.takeIf { it.isJsonPrimitive }?.asBoolean ?: throw ApiFailure(422, "confirmed missing")
        val dayStories = (stories(user) + annotationStories(user)).filter { dayOf(it) == day }
        val targets = ids.map { id -> dayStories.firstOrNull { it["id"].asLong == id } ?: throw ApiFailure(422, "No story $id on $day") }
        targets.forEach { story ->
            story.addProperty("confirmed", confirmed)
            annotations(user).firstOrNull { it["id"].asString == story["uuid"].asString }?.addProperty("confirmed", confirmed)
        }
        return null
    }

    /** PATCH of a track (editedMode) or stay (editedPurpose); a null label leaves the label as it is. */
    private fun update(user: JsonObject, id: String, type: String, body: JsonObject): Any? {
        val story = stories(user).firstOrNull { it["id"].asString == id && it["type"].asString == type }
            ?: throw ApiFailure(404, "No such ${type.lowercase()}")
        val labelField = if (type == "Track") "mode" else "purpose"
        val edited = body[if (type == "Track") "editedMode" else "editedPurpose"]?.takeUnless { it.isJsonNull }?.asString
        if (edited != null) {
            val label = (if (type == "Track") modes else purposes).firstOrNull { it["key"].asString == edited }
                ?: throw ApiFailure(422, "Unknown $labelField $edited")
            story.addProperty(labelField, edited)
            if (type == "Track") story.addProperty("publicTransport", label["publicTransport"].asBoolean)
        }
        story.add("comment", body["comment"] ?: JsonNull.INSTANCE)
        story.addProperty("belongsToPrevious", body["belongsToPrevious"]?.asBoolean ?: false)
        story.addProperty("misdetectedCompletely", body["misdetectedCompletely"]?.asBoolean ?: false)
        return null
    }

    /** Marks the start and/or end station of a public-transport track as misdetected or not. */
    private fun falsify(user: JsonObject, id: String, query: String?): Any? {
        val track = stories(user).firstOrNull { it["id"].asString == id && it["type"].asString == "Track" }
            ?: throw ApiFailure(404, "No such track")
        val flags = (query ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = it.split('=', limit = 2).let { kv -> kv[0] to kv.getOrElse(1) { "" } }
            key to (value.toBooleanStrictOrNull() ?: throw ApiFailure(422, "$key is not true or false"))
        }
        if (flags.isEmpty() || flags.keys.any { it != "startStation" && it != "endStation" }) throw ApiFailure(422, "Give startStation and/or endStation")
        flags.forEach { (key, value) ->
            val station = track[key]?.takeIf { it.isJsonObject }?.asJsonObject ?: throw ApiFailure(422, "The track has no $key")
            station.addProperty("misdetected", value)
        }
        return null
    }

    // User gap annotations

    private fun annotations(user: JsonObject) = user.getAsJsonArray("annotations").map { it.asJsonObject }

    /** Each annotation as a story of its day. */
    private fun annotationStories(user: JsonObject) = annotations(user).map { annotation ->
        val a = annotation.getAsJsonObject("attributes")
        JsonObject().apply {
            addProperty("id", annotation["storyId"].asLong); addProperty("uuid", annotation["id"].asString)
            listOf("type", "startedAt", "finishedAt", "startedAtTimezone", "finishedAtTimezone", "mode", "purpose",
                "startStationName", "endStationName", "reason").forEach { add(it, a[it] ?: JsonNull.INSTANCE) }
            addProperty("confirmed", annotation["confirmed"]?.asBoolean ?: true)
            listOf("misdetectedCompletely", "belongsToPrevious", "straightLine").forEach { addProperty(it, false) }
            addProperty("publicTransport", modes.any { it["key"].asString == a["mode"]?.takeUnless { m -> m.isJsonNull }?.asString && it["publicTransport"].asBoolean })
            addProperty("length", 0f)
        }
    }

    private fun saveAnnotation(user: JsonObject, uuid: String?, body: JsonObject): JsonObject {
        val attributes = body["data"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("attributes")
            ?.takeIf { it.isJsonObject }?.asJsonObject ?: throw ApiFailure(422, "data.attributes missing")
        val type = text(attributes, "type")
        val started = time(text(attributes, "startedAt"))
        val finished = time(text(attributes, "finishedAt"))
        text(attributes, "startedAtTimezone"); text(attributes, "finishedAtTimezone")
        if (!finished.isAfter(started)) throw ApiFailure(422, "finishedAt must be after startedAt")
        when (type) {
            "AnnotatedTrack" -> if (modes.none { it["key"].asString == attributes["mode"]?.takeUnless { m -> m.isJsonNull }?.asString }) throw ApiFailure(422, "Unknown mode")
            "AnnotatedStay" -> if (purposes.none { it["key"].asString == attributes["purpose"]?.takeUnless { p -> p.isJsonNull }?.asString }) throw ApiFailure(422, "Unknown purpose")
            else -> throw ApiFailure(422, "type must be AnnotatedTrack or AnnotatedStay")
        }
        // The public-transport form sends 0 when no reason (1 to 5) was picked.
        val reason = attributes["reason"]?.takeUnless { it.isJsonNull }?.asInt
        if (reason != null && reason !in 0..5) throw ApiFailure(422, "reason must be 0 (none) or 1 to 5")
        val annotation = if (uuid == null) {
            JsonObject().apply { addProperty("id", UUID.randomUUID().toString()); addProperty("storyId", nextId++) }
                .also { user.getAsJsonArray("annotations").add(it) }
        } else {
            annotations(user).firstOrNull { it["id"].asString == uuid } ?: throw ApiFailure(404, "No such annotation")
        }
        annotation.add("attributes", attributes)
        return resource(annotation["id"].asString, "user_gap_annotations", attributes)
    }

    private fun deleteAnnotation(user: JsonObject, uuid: String): JsonObject {
        val annotation = annotations(user).firstOrNull { it["id"].asString == uuid } ?: throw ApiFailure(404, "No such annotation")
        user.getAsJsonArray("annotations").remove(annotation)
        return resource(uuid, "user_gap_annotations", annotation["attributes"].asJsonObject)
    }

    // Statistics

    /**
     * Statistics of the given users' tracks in [range] ("yyyy-MM-dd_yyyy-MM-dd", both days included) as the figures
     * of one user: sums divided by the number of users.
     */
    private fun statistics(of: List<JsonObject>, range: String): JsonObject {
        val bounds = range.split('_')
        if (bounds.size != 2) throw ApiFailure(422, "range must be yyyy-MM-dd_yyyy-MM-dd")
        val from = date(bounds[0])
        val to = date(bounds[1])
        if (to.isBefore(from)) throw ApiFailure(422, "range ends before it starts")
        val n = of.size.coerceAtLeast(1).toDouble()
        val tracks = of.flatMap { stories(it) }.filter {
            it["type"].asString == "Track" && !it["misdetectedCompletely"].asBoolean && !dayOf(it).isBefore(from) && !dayOf(it).isAfter(to)
        }
        val km = { t: JsonObject -> t["length"].asDouble / 1000 }
        val minutes = { t: JsonObject -> Duration.between(start(t), end(t)).toMinutes().toDouble() }
        val co2Kg = { t: JsonObject -> km(t) * (mode(t)?.get("carbonEmissionPerKilometer")?.asDouble ?: 0.0) / 1000 }
        val distance = tracks.sumOf(km) / n
        val hours = tracks.sumOf(minutes) / n / 60
        val co2 = tracks.sumOf(co2Kg) / n
        val entity = JsonObject().apply {
            addProperty("from", from.toString()); addProperty("to", to.toString())
            addProperty("trackCount", Math.round(tracks.size / n).toInt())
            addProperty("distanceKm", round(distance))
            addProperty("durationMinutes", Math.round(hours * 60))
            addProperty("muscleKilometers", round(tracks.filter { mode(it)?.get("muscle")?.asBoolean == true }.sumOf(km) / n))
            addProperty("averageSpeedKmh", round(if (hours > 0) distance / hours else 0.0))
            addProperty("co2SumKg", format(co2)); addProperty("co2MixGPerKm", format(if (distance > 0) co2 * 1000 / distance else 0.0))
            addProperty("hasCarbonEmission", co2 > 0)
            add("attributes", JsonArray().apply {
                add(attribute("distance", "km", tracks, n, km)); add(attribute("duration", "min", tracks, n, minutes))
                add(attribute("co2", "kg", tracks, n, co2Kg))
            })
        }
        return JsonObject().apply { add("data", entity); addProperty("userCount", of.size) }
    }

    private fun attribute(name: String, unit: String, tracks: List<JsonObject>, n: Double, value: (JsonObject) -> Double): JsonObject {
        val byMode = tracks.groupBy { it["mode"].asString }.mapValues { (_, list) -> list.sumOf(value) / n }
            .entries.sortedByDescending { it.value }
        val total = byMode.sumOf { it.value }
        fun entries(share: (Double) -> Double, suffix: String) = JsonArray().apply {
            byMode.forEach { (mode, v) ->
                add(JsonObject().apply {
                    addProperty("mode", mode); addProperty("value", round(share(v))); addProperty("formattedValue", format(share(v)) + " " + suffix)
                })
            }
        }
        return JsonObject().apply {
            addProperty("name", name); addProperty("unit", unit)
            add("absolutes", entries({ it }, unit)); add("relatives", entries({ if (total > 0) it * 100 / total else 0.0 }, "%"))
        }
    }

    // Surveys, icons and markers

    private fun surveyResource(survey: JsonObject) = resource(survey["id"].asString, "surveys", JsonObject().apply {
        addProperty("title", survey["title"].asString); addProperty("url", "/surveys/" + survey["id"].asString)
    })["data"]

    /** The survey's page: its questions as a form; a POST of the form stores the answers. */
    private fun surveyPage(exchange: HttpExchange, id: String): ByteArray {
        val survey = surveys.firstOrNull { it["id"].asString == id } ?: throw ApiFailure(404, "No such survey")
        val title = escape(survey["title"].asString)
        if (exchange.requestMethod == "POST") {
            val form = exchange.requestBody.readBytes().decodeToString().split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            surveyAnswers.getOrPut(id) { mutableListOf() }.add(form)
            return "<html><body><h1>$title</h1><p>Thank you!</p></body></html>".toByteArray()
        }
        val questions = survey.getAsJsonArray("questions").mapIndexed { i, q ->
            "<p><label>${escape(q.asString)}<br><input name=\"q${i + 1}\"></label></p>"
        }.joinToString("")
        return "<html><body><h1>$title</h1><form method=\"post\">$questions<button>Send</button></form></body></html>".toByteArray()
    }

    /** A filled circle in the colour of the mode or purpose whose icon or marker has this path. */
    private fun icon(path: String): ByteArray {
        val label = (modes + purposes).firstOrNull { it["iconPath"]?.asString == path || it["markerPath"]?.asString == path }
            ?: throw ApiFailure(404, "No such image")
        val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply { color = Color(label["color"].asString.substring(1).toInt(16)); fillOval(0, 0, 48, 48); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    // Helpers

    /** Fills what the data file may leave out: uuid, zones, geometry, length, flags and the detected labels. */
    private fun normalize(story: JsonObject) {
        val zone = story["timezone"]?.asString ?: "UTC"
        story.addProperty("uuid", story["uuid"]?.asString ?: "story-" + story["id"].asLong)
        story.addProperty("startedAtTimezone", zone); story.addProperty("finishedAtTimezone", zone)
        val points = story.getAsJsonArray("coordinates")?.map { p -> p.asJsonArray.map { it.asDouble } } ?: emptyList()
        story.remove("coordinates"); story.remove("timezone")
        story.add("geometry", if (points.isEmpty()) JsonNull.INSTANCE else JsonObject().apply {
            addProperty("type", if (points.size == 1) "Point" else "LineString"); add("coordinates", gson.toJsonTree(points))
        })
        story.addProperty("length", points.zipWithNext { a, b -> metres(a, b) }.sum().toFloat())
        listOf("confirmed", "misdetectedCompletely", "belongsToPrevious", "straightLine").forEach {
            story.addProperty(it, story[it]?.asBoolean ?: false)
        }
        listOf("mode", "purpose", "comment", "startStation", "endStation", "startStationName", "endStationName", "reason")
            .forEach { story.add(it, story[it] ?: JsonNull.INSTANCE) }
        story.add("detectedMode", story["mode"]); story.add("detectedPurpose", story["purpose"])
        story.addProperty("publicTransport", mode(story)?.get("publicTransport")?.asBoolean ?: false)
    }

    private fun mode(story: JsonObject) = modes.firstOrNull { it["key"].asString == story["mode"]?.takeUnless { m -> m.isJsonNull }?.asString }

    private fun start(story: JsonObject) = time(story["startedAt"].asString)

    private fun end(story: JsonObject) = time(story["finishedAt"].asString)

    private fun overlaps(a: JsonObject, b: JsonObject) =
        start(a).isBefore(end(b)) && start(b).isBefore(end(a))

    /** Great-circle distance of two [longitude, latitude] points. */
    private fun metres(a: List<Double>, b: List<Double>): Double {
        val rad = Math.PI / 180
        val h = sin((b[1] - a[1]) * rad / 2).pow(2) + cos(a[1] * rad) * cos(b[1] * rad) * sin((b[0] - a[0]) * rad / 2).pow(2)
        return 2 * 6_371_000 * asin(sqrt(h))
    }

    private fun resource(id: String, type: String, attributes: JsonObject?) = JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("type", type); addProperty("id", id); if (attributes != null) add("attributes", attributes)
        })
    }

    private fun json(exchange: HttpExchange): JsonObject = try {
        JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
    } catch (e: RuntimeException) {
        throw ApiFailure(400, "The body is not a JSON object")
    }

    private fun text(body: JsonObject, key: String): String =
        body[key]?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() } ?: throw ApiFailure(422, "$key missing")

    private fun date(text: String): LocalDate = try {
        LocalDate.parse(text)
    } catch (e: RuntimeException) {
        throw ApiFailure(422, "$text is not a date (yyyy-MM-dd)")
    }

    /** An ISO date-time as ZonedDateTime.toString() writes it, with or without a [Region/Zone] suffix. */
    private fun time(text: String): OffsetDateTime = try {
        OffsetDateTime.parse(text.substringBefore('['))
    } catch (e: RuntimeException) {
        throw ApiFailure(422, "$text is not a date-time")
    }

    private fun round(value: Double) = Math.round(value * 10) / 10.0

    private fun format(value: Double) = String.format(Locale.US, "%.1f", value)

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;")

    companion object {
        fun load(file: File): JsonObject = JsonParser.parseString(file.readText()).asJsonObject

        /** Arguments: [port (8089)] [data file (stubs/data/backend.json)]. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8089
            val server = BackendServer(load(File(args.getOrNull(1) ?: "stubs/data/backend.json")), port).start()
            println("Backend stand-in listening on http://127.0.0.1:${server.port}")
            Thread.currentThread().join()
        }
    }
}

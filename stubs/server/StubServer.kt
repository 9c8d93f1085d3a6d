/**
 * Stand-in for the game's PHP server api.php and the two online look-ups the dictionary screen
 * makes (English entries with IPA and part of speech, and English-to-Persian translation).
 * Everything is held in memory and every answer is computed from the requests received so far.
 *
 * It speaks plain HTTP/1.1 over a ServerSocket: the translation request carries an unencoded "|"
 * (langpair=en|fa), which com.sun.net.httpserver rejects with 400 before any handler runs.
 */
package stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread

class StubServer(private val requestedPort: Int, private val adminUser: String, private val adminPass: String) {

    private class Account(
        val id: String, var username: String, var password: String, var displayName: String,
        var blocked: Boolean = false, var gameData: JsonObject = JsonObject()
    )
    private class Score(val userId: String, val score: Int, val time: Long)
    private data class Announcement(val id: Int, val text: String, val timestamp: String)

    private val gson = GsonBuilder().serializeNulls().create()
    private val users = linkedMapOf<String, Account>()
    private val scores = mutableListOf<Score>()
    private val announcements = mutableListOf<Announcement>()
    private var lastUserId = 0
    private var lastAnnouncementId = 0
    private var gameEnabled = true
    private var resultsEnabled = true
    private val sectionSettings = linkedMapOf("home" to true, "stats" to true, "help" to true, "dict" to true, "settings" to true)
    private var socket: ServerSocket? = null

    /** Tests' hook: sees each request's target before it is answered; true drops it unanswered. */
    var onRequest: (String) -> Boolean = { false }

    /** "Now" in milliseconds; scores and announcements are stamped with it. */
    var clock: () -> Long = System::currentTimeMillis

    val port: Int get() = socket?.localPort ?: requestedPort
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start() {
        val ss = ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"))
        socket = ss
        thread(isDaemon = true, name = "stub-server") {
            while (!ss.isClosed) {
                val c = try { ss.accept() } catch (_: Exception) { break }
                thread(isDaemon = true) { c.use { serve(it) } }
            }
        }
    }

    fun stop() {
        socket?.close()
    }

    private fun serve(c: Socket) {
        val input = c.getInputStream().buffered()
        val target = readLine(input).split(" ").getOrNull(1) ?: return
        var length = 0
        while (true) {
            val h = readLine(input)
            if (h.isEmpty()) break
            if (h.substringBefore(':').trim().equals("Content-Length", true)) length = h.substringAfter(':').trim().toInt()
        }
        val body = String(input.readNBytes(length), Charsets.UTF_8)
        if (onRequest(target)) return
        val query = target.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        val (status, json) = handle(target.substringBefore('?'), query, body)
        val bytes = json.toByteArray(Charsets.UTF_8)
        val out = c.getOutputStream()
        out.write(("HTTP/1.1 $status ${if (status == 200) "OK" else "Not Found"}\r\n" +
            "Content-Type: application/json; charset=utf-8\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray())
        out.write(bytes)
        out.flush()
    }

    private fun readLine(input: InputStream): String {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1 || b == '\n'.code) break
            if (b != '\r'.code) line.write(b)
        }
        return line.toString(Charsets.UTF_8)
    }

    @Synchronized
    private fun handle(path: String, q: Map<String, String>, body: String): Pair<Int, String> = when {
        path.endsWith("/api.php") ->
            200 to gson.toJson(api(q["action"] ?: "", q, if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject))
        // For an unknown word, this stub's 404 body holds only a title, and a found entry's
        // meanings carry just a part of speech, with an empty audio link. The public dictionary
        // service whose path this copies also gives message and resolution fields on a miss, and
        // definitions inside each meaning.
        path.contains("/entries/en/") -> {
            val word = URLDecoder.decode(path.substringAfterLast('/'), "UTF-8").lowercase()
            val e = STUB_WORDS[word]
            if (e == null) 404 to gson.toJson(mapOf("title" to "No Definitions Found"))
            else 200 to gson.toJson(listOf(mapOf(
                "word" to word, "phonetic" to e.ipa,
                "phonetics" to listOf(mapOf("text" to e.ipa, "audio" to "")),
                "meanings" to listOf(mapOf("partOfSpeech" to e.partOfSpeech))
            )))
        }
        // A word missing from STUB_WORDS comes back unchanged as its own translation, and only
        // translatedText and responseStatus are sent. The public translation service that uses
        // this get endpoint translates any text, and its reply carries further fields such as
        // matches.
        path.endsWith("/get") -> {
            val word = q["q"] ?: ""
            200 to gson.toJson(mapOf(
                "responseData" to mapOf("translatedText" to (STUB_WORDS[word.lowercase()]?.persian ?: word)),
                "responseStatus" to 200
            ))
        }
        else -> 404 to gson.toJson(mapOf("error" to "not found"))
    }

    private fun api(action: String, q: Map<String, String>, b: JsonObject): Map<String, Any?> {
        fun s(key: String) = b[key]?.takeUnless { it.isJsonNull }?.asString ?: q[key] ?: ""
        fun flag(key: String) = s(key).ifEmpty { "true" }.toBoolean()
        val user = users[s("userId")]
        if (action.startsWith("admin") && action != "adminLogin" && (s("adminUser") != adminUser || s("adminPass") != adminPass)) {
            return fail("دسترسی غیرمجاز")
        }
        return when (action) {
            "register" -> createUser(s("username"), s("password"), "")
            "login" -> {
                val u = users.values.find { it.username == s("username") }
                when {
                    u == null || u.password != s("password") -> fail("نام کاربری یا رمز عبور اشتباه است")
                    u.blocked -> fail("حساب کاربری شما مسدود شده است")
                    else -> ok("userId" to u.id, "gameData" to u.gameData)
                }
            }
            "get" -> if (user == null) fail(NO_USER) else ok("gameData" to user.gameData)
            "save" -> if (user == null) fail(NO_USER) else {
                // GameRepository sends the merged state under "state".
                user.gameData = (b["state"] ?: user.gameData).asJsonObject
                ok()
            }
            "submitScore" -> if (user == null) fail(NO_USER) else {
                scores += Score(user.id, s("score").toIntOrNull() ?: 0, clock())
                ok()
            }
            "leaderboard" -> {
                val days = when (s("period")) { "daily" -> 1; "weekly" -> 7; "monthly" -> 30; else -> null }
                val since = if (days == null) Long.MIN_VALUE else clock() - days * 86_400_000L
                val totals = scores.filter { it.time >= since && it.userId in users }
                    .groupBy { it.userId }.mapValues { (_, list) -> list.sumOf { it.score } }
                ok("leaderboard" to totals.entries.sortedByDescending { it.value }.mapIndexed { i, e ->
                    mapOf("rank" to i + 1, "userId" to e.key, "displayName" to users.getValue(e.key).displayName, "score" to e.value)
                })
            }
            "getAnnouncement" -> {
                val seen = user?.gameData?.get("announcementSeenId")?.takeUnless { it.isJsonNull }?.asInt ?: 0
                ok("announcement" to announcements.filter { it.id > seen }.maxByOrNull { it.id })
            }
            "getAllAnnouncements" -> ok("announcements" to announcements.sortedByDescending { it.id })
            "markAnnouncementSeen" -> if (user == null) fail(NO_USER) else {
                user.gameData.addProperty("announcementSeenId", s("announcementId").toIntOrNull() ?: 0)
                ok()
            }
            "changePassword" -> when {
                user == null -> fail(NO_USER)
                user.password != s("currentPassword") -> fail("رمز فعلی اشتباه است")
                else -> { user.password = s("newPassword"); ok() }
            }
            "updateDisplayName" -> if (user == null) fail(NO_USER) else { rename(user, s("displayName")); ok() }
            "getGameStatus" -> ok("enabled" to gameEnabled)
            "getSettings" -> ok("settings" to mapOf("resultsEnabled" to resultsEnabled, "sectionSettings" to sectionSettings))
            "adminLogin" ->
                if (s("username") == adminUser && s("password") == adminPass) ok() else fail("نام کاربری یا رمز عبور مدیر اشتباه است")
            "adminGetUsers" -> ok("users" to users.values.map { u ->
                JsonObject().apply {
                    for (k in USER_STATS) u.gameData[k]?.let { add(k, it) }
                    addProperty("id", u.id)
                    addProperty("username", u.username)
                    addProperty("displayName", u.displayName)
                    addProperty("blocked", u.blocked)
                }
            })
            "adminCreateUser" -> createUser(s("username"), s("password"), s("displayName"))
            "adminUpdateUser" -> when {
                user == null -> fail(NO_USER)
                users.values.any { it !== user && it.username == s("username") } -> fail(TAKEN)
                else -> {
                    if (s("username").isNotEmpty()) {
                        user.username = s("username")
                        user.gameData.addProperty("username", user.username)
                    }
                    if (s("password").isNotEmpty()) user.password = s("password")
                    rename(user, s("displayName").ifEmpty { user.displayName })
                    ok()
                }
            }
            "adminDeleteUser" -> if (users.remove(s("userId")) == null) fail(NO_USER) else ok()
            "adminBlockUser" -> if (user == null) fail(NO_USER) else { user.blocked = flag("blocked"); ok() }
            "adminSendAnnouncement" -> if (s("text").isBlank()) fail("متن اطلاعیه نمی‌تواند خالی باشد") else {
                announcements += Announcement(++lastAnnouncementId, s("text"), SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(clock())))
                ok()
            }
            "adminDeleteAnnouncement" -> {
                announcements.removeAll { it.id == s("announcementId").toIntOrNull() }
                ok("announcements" to announcements.sortedByDescending { it.id })
            }
            "adminSetGameEnabled" -> { gameEnabled = flag("enabled"); ok() }
            "adminSetResultsEnabled" -> { resultsEnabled = flag("enabled"); ok() }
            "adminSaveSectionSettings" -> {
                b["sectionSettings"]?.asJsonObject?.entrySet()?.forEach { (k, v) -> sectionSettings[k] = v.asBoolean }
                ok()
            }
            else -> fail("درخواست نامعتبر")
        }
    }

    private fun createUser(username: String, password: String, displayName: String): Map<String, Any?> = when {
        username.isBlank() || password.isEmpty() -> fail("نام کاربری و رمز عبور الزامی است")
        users.values.any { it.username == username } -> fail(TAKEN)
        else -> {
            // Fixed width: the admin panel sorts the String ids, so they must sort in creation order.
            val id = "%06d".format(++lastUserId)
            val name = displayName.ifEmpty { username }
            users[id] = Account(id, username, password, name, gameData = JsonObject().apply {
                addProperty("username", username)
                addProperty("displayName", name)
            })
            ok("userId" to id)
        }
    }

    private fun rename(user: Account, displayName: String) {
        user.displayName = displayName
        user.gameData.addProperty("displayName", displayName)
    }

    private fun ok(vararg extra: Pair<String, Any?>) = mapOf("success" to true, "message" to "") + extra
    private fun fail(message: String) = mapOf<String, Any?>("success" to false, "message" to message)

    private companion object {
        const val NO_USER = "کاربر یافت نشد"
        const val TAKEN = "این نام کاربری قبلاً ثبت شده است"
        val USER_STATS = listOf("email", "score", "totalAnswered", "correctAnswered", "wrongAnswered",
            "hintsUsed", "gamesPlayed", "currentStage", "stageCompleted")
    }
}

fun main(args: Array<String>) {
    val server = StubServer(args[0].toInt(), args[1], args[2])
    server.start()
    println(server.baseUrl)
    Thread.sleep(Long.MAX_VALUE)
}

package ir.welrovio.game

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.widget.TextView
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.data.model.VocabDatabase
import ir.welrovio.game.ui.game.GameFragment
import ir.welrovio.game.ui.home.HomeFragment
import ir.welrovio.game.ui.MainActivity
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowTextToSpeech
import stubs.StubServer

const val ADMIN_USER = "admin"
const val ADMIN_PASS = "admin123"

/** The stand-in server on the port that surefire's welrovio.serverUrl names, started once. */
val server: StubServer by lazy {
    StubServer(URI(System.getProperty("welrovio.serverUrl")).port, ADMIN_USER, ADMIN_PASS).also { it.start() }
}

private var userCounter = 0

/** A user name no other test has used on the shared server. */
fun uniqueName(prefix: String = "user") = "$prefix${System.nanoTime() % 1_000_000}${userCounter++}"

/** One api.php action sent straight to the stand-in: GET with the query when body is null. */
fun api(action: String, body: JsonObject? = null, query: Map<String, String> = emptyMap()): JsonObject {
    val params = (query + ("action" to action)).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
    val conn = URL("${server.baseUrl}api.php?$params").openConnection() as HttpURLConnection
    if (body != null) {
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
    }
    return conn.inputStream.bufferedReader().use { JsonParser.parseString(it.readText()).asJsonObject }
}

fun json(vararg pairs: Pair<String, Any>) = JsonObject().apply {
    pairs.forEach { (k, v) ->
        when (v) {
            is Boolean -> addProperty(k, v)
            is Number -> addProperty(k, v)
            is JsonObject -> add(k, v)
            else -> addProperty(k, v.toString())
        }
    }
}

fun admin(action: String, vararg pairs: Pair<String, Any>) =
    api(action, json("adminUser" to ADMIN_USER, "adminPass" to ADMIN_PASS, *pairs))

/** Registers a user on the stand-in and returns its id. */
fun registerUser(name: String, password: String = "pass1234"): String {
    api("register", json("username" to name, "password" to password))
    return api("login", json("username" to name, "password" to password))["userId"].asString
}

/** Stores a logged-in session the way LoginFragment does. */
fun storeSession(userId: String, name: String, password: String = "pass1234") {
    PreferencesManager.setUserId(userId)
    PreferencesManager.setUsername(name)
    PreferencesManager.setPassword(password)
    PreferencesManager.setDisplayName(name)
    PreferencesManager.setLoggedIn(true)
}

/** Runs the main looper while background work (network on IO threads) goes on, until done() holds. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        assertTrue("timed out waiting", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** Runs the network watcher's 5-second ticks past its 15-second gate. */
fun watch() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))

/** Runs [block] with [hook] seeing (true: dropping) each request the stand-in gets. */
fun <T> intercepting(hook: (String) -> Boolean, block: () -> T): T {
    server.onRequest = hook
    try {
        return block()
    } finally {
        server.onRequest = { false }
    }
}

fun launch(): ActivityController<MainActivity> {
    server
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

inline fun <reified T : Fragment> MainActivity.waitForScreen(): T {
    waitUntil { screen() is T && screen()!!.view != null }
    return screen() as T
}

fun <T : View> MainActivity.view(id: Int): T = findViewById(id)

fun MainActivity.click(id: Int) {
    view<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** A new user (with [gameData] stored on the stand-in, if given) whose stored session reaches home through the splash. */
fun launchLoggedIn(gameData: JsonObject? = null): Pair<MainActivity, String> {
    val name = uniqueName()
    val id = registerUser(name)
    if (gameData != null) api("save", json("userId" to id, "state" to gameData))
    storeSession(id, name)
    val activity = launch().get()
    activity.waitForScreen<HomeFragment>()
    return activity to id
}

/** From home: opens the level map if needed and taps stage [stage] (0-based, the cell's tag). */
fun MainActivity.openStage(stage: Int): GameFragment {
    if (view<View>(R.id.levelGridContainer).visibility != View.VISIBLE) click(R.id.btnHomeLevels)
    view<View>(R.id.levelGridContainer).findViewWithTag<View>(stage).performClick()
    return waitForScreen()
}

/** On the game screen: picks the right (or a wrong) visible option and submits it. */
fun MainActivity.answer(right: Boolean) {
    val fa = VocabDatabase.getAllWords().first { it.word == view<TextView>(R.id.tvCurrentWord).text.toString() }.fa
    val cards = listOf(R.id.cardOption1, R.id.cardOption2, R.id.cardOption3, R.id.cardOption4)
    val texts = listOf(R.id.tvOption1, R.id.tvOption2, R.id.tvOption3, R.id.tvOption4)
    val i = cards.indices.first { view<View>(cards[it]).visibility == View.VISIBLE && (view<TextView>(texts[it]).text.toString() == fa) == right }
    click(cards[i])
    click(R.id.btnSubmit)
}

/** Launches MainActivity, recording in order the simple class name of each screen whose view is created. */
fun launchTraced(): Pair<MainActivity, List<String>> {
    server
    val seen = mutableListOf<String>()
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) { seen += f.javaClass.simpleName }
    }, false)
    return controller.setup().get() to seen
}

/** The app's TextToSpeech (Robolectric never reports its engine ready: call tts().onInitListener.onInit(SUCCESS)). */
fun tts(): ShadowTextToSpeech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

package ir.welrovio.game

import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import ir.welrovio.game.data.model.GameState
import ir.welrovio.game.data.model.Word
import ir.welrovio.game.ui.dictionary.DictionaryFragment
import ir.welrovio.game.ui.home.HomeFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DictionaryTest {

    @Test
    fun dictionaryListsFiltersAndLooksUpOnline() {
        val name = uniqueName()
        val id = registerUser(name)
        val state = Gson().toJsonTree(GameState(words = mutableListOf(Word("Hello", mastery = 4)))).asJsonObject
        api("save", json("userId" to id, "state" to state))
        storeSession(id, name)
        val activity = launch().get()
        activity.waitForScreen<HomeFragment>()
        tts().onInitListener.onInit(TextToSpeech.SUCCESS)

        // the dictionary tab lists all 200 words with the mastery the server holds
        val nav = activity.view<BottomNavigationView>(R.id.bottomNavigationView)
        nav.selectedItemId = R.id.nav_dictionary
        val fragment = activity.waitForScreen<DictionaryFragment>()
        val rv = activity.view<RecyclerView>(R.id.rvDictionary)
        waitUntil { rv.adapter!!.itemCount == 200 }
        // no row view shows mastery (ItemDictionaryWordBinding has none): it lives in the fragment's list
        @Suppress("UNCHECKED_CAST")
        val words = DictionaryFragment::class.java.getDeclaredField("allWords").apply { isAccessible = true }.get(fragment) as List<Word>
        assertEquals(4, words.first { it.word == "Hello" }.mastery)

        val search = activity.view<EditText>(R.id.etSearch)
        fun type(text: String) {
            search.setText(text)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        fun visible(id: Int) = activity.view<View>(id).visibility == View.VISIBLE

        // typing filters by English and by Persian text; a row's listen button speaks its word
        type("goodbye")
        assertEquals(1, rv.adapter!!.itemCount)
        type("خداحافظ")
        assertEquals(1, rv.adapter!!.itemCount)
        val exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        rv.measure(exactly, exactly); rv.layout(0, 0, 1000, 1000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Goodbye", row.findViewById<TextView>(R.id.tvWord).text.toString())
        row.findViewById<View>(R.id.btnListen).performClick()
        assertEquals("Goodbye", tts().lastSpokenText)

        // a word outside the list is looked up through the stand-in; its listen button speaks it
        type("harbor")
        waitUntil { visible(R.id.cardOnlineResult) }
        assertEquals("/ˈhɑːrbər/", activity.view<TextView>(R.id.tvOnlineIpa).text.toString())
        assertEquals("noun | بندر", activity.view<TextView>(R.id.tvOnlineMeaning).text.toString())
        activity.click(R.id.btnOnlineListen)
        assertEquals("harbor", tts().lastSpokenText)

        // a look-up still running when the query changes to a listed word shows nothing when it ends
        val asked = java.util.concurrent.CountDownLatch(1)
        intercepting({ if ("/entries/en/whisper" in it) { asked.countDown(); Thread.sleep(1000) }; false }) {
            type("whisper")
            asked.await()
            type("goodbye")
            waitUntil { !visible(R.id.progressBar) }
        }
        assertEquals(listOf(false, true, 1), listOf(visible(R.id.cardOnlineResult), visible(R.id.rvDictionary), rv.adapter!!.itemCount))

        // a word neither holds shows the not-found text
        type("qzxvbnm")
        waitUntil { visible(R.id.tvEmpty) && !visible(R.id.progressBar) }
        assertEquals("کلمه یافت نشد. لطفاً املای آن را بررسی کنید.", activity.view<TextView>(R.id.tvEmpty).text.toString())

        // home's lessons card opens it too
        nav.selectedItemId = R.id.nav_home
        activity.waitForScreen<HomeFragment>()
        activity.click(R.id.btnHomeLessons)
        activity.waitForScreen<DictionaryFragment>()
    }
}

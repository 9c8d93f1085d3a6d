/*
 * Shows a searchable list of vocabulary words and falls back to an online lookup when a search
 * matches nothing locally. When the view is created, the views are bound, the list is wired to its
 * adapter, search listeners are attached, and the word list is loaded from VocabDatabase with
 * mastery and seen values merged in from the saved game state. Typing is debounced into
 * filterWords, which filters the in-memory allWords by word, fa and ex. When a non-blank query
 * matches nothing, filterWords calls searchOnline, which fetches a dictionary entry and a Persian
 * translation on the IO dispatcher. The result fills a card whose listen button plays the entry's
 * audio or falls back to text-to-speech, while tvEmpty, rvDictionary and cardOnlineResult are
 * switched between for each outcome.
 */
package ir.welrovio.game.ui.dictionary

import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import ir.welrovio.game.WelrovioApp
import ir.welrovio.game.R
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.data.model.VocabDatabase
import ir.welrovio.game.data.model.Word

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

class DictionaryFragment : Fragment() {

    /**
     * Single adapter for the fragment; each load or filter replaces its whole contents through
     * submitList.
     */
    private val dictionaryAdapter = DictionaryAdapter()

    private lateinit var etSearch: EditText
    private lateinit var progressBar: ProgressBar
    private lateinit var tvEmpty: TextView
    private lateinit var rvDictionary: RecyclerView
    private lateinit var cardOnlineResult: MaterialCardView
    private lateinit var tvOnlineWord: TextView
    private lateinit var tvOnlineIpa: TextView
    private lateinit var tvOnlineMeaning: TextView
    private lateinit var btnOnlineListen: MaterialButton

    /**
     * Merged word list that every filter pass reads from. It stays empty until loadWords's
     * coroutine finishes, so a non-blank search before then finds no local match and goes online.
     */
    private var allWords: List<Word> = emptyList()
    /**
     * Pending debounced search, kept so that each edit can cancel the one before it.
     */
    private var searchJob: Job? = null

    /**
     * Parsed online lookup; audio is an empty string when the entry had no audio link, which the
     * listen button checks.
     */
    private data class OnlineWord(
        val word: String,
        val ipa: String,
        val meaning: String,
        val audio: String
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dictionary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before the setup methods and loadWords touch the lateinit fields.
        initViews(view)
        setupRecyclerView()
        setupSearch()
        loadWords()
    }

    private fun initViews(view: View) {
        etSearch = view.findViewById(R.id.etSearch)
        progressBar = view.findViewById(R.id.progressBar)
        tvEmpty = view.findViewById(R.id.tvEmpty)
        rvDictionary = view.findViewById(R.id.rvDictionary)
        cardOnlineResult = view.findViewById(R.id.cardOnlineResult)
        tvOnlineWord = view.findViewById(R.id.tvOnlineWord)
        tvOnlineIpa = view.findViewById(R.id.tvOnlineIpa)
        tvOnlineMeaning = view.findViewById(R.id.tvOnlineMeaning)
        btnOnlineListen = view.findViewById(R.id.btnOnlineListen)
    }

    private fun setupRecyclerView() {
        rvDictionary.layoutManager = LinearLayoutManager(context)
        rvDictionary.adapter = dictionaryAdapter
    }

    private fun setupSearch() {
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Debounce: each edit cancels the pending job and waits 300 ms, so typing "cat"
                // quickly filters only once, for "cat". The job runs in the view lifecycle scope,
                // so it is cancelled when the view is destroyed.
                searchJob?.cancel()
                searchJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(300)
                    filterWords(s.toString())
                }
            }
        })

        // The keyboard search action filters at once instead of waiting for the debounce.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filterWords(etSearch.text.toString())
                true
            } else false
        }
    }

    private fun loadWords() {
        progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            allWords = VocabDatabase.getAllWords()
            try {
                val savedState = PreferencesManager.loadGameState()
                // Saved progress is matched by exact word string, and find takes the first saved
                // entry with that word. Words missing from the save keep their database values,
                // and any exception while loading the state leaves the unmerged list in place.
                if (savedState.words.isNotEmpty()) {
                    allWords = allWords.map { vocabWord ->
                        val savedWord = savedState.words.find { it.word == vocabWord.word }
                        if (savedWord != null) {
                            vocabWord.copy(mastery = savedWord.mastery, seen = savedWord.seen)
                        } else vocabWord
                    }
                }
            } catch (_: Exception) {}
            
            progressBar.visibility = View.GONE
            dictionaryAdapter.submitList(allWords)
            updateEmptyState(allWords.isNotEmpty())
        }
    }

    private fun filterWords(query: String) {
        cardOnlineResult.visibility = View.GONE
        // Example: the query "  Run " is trimmed to "Run", which matches any word whose word, fa
        // or ex contains "run" in any letter case.
        val trimmed = query.trim()
        val filtered = if (trimmed.isEmpty()) {
            allWords
        } else {
            allWords.filter {
                it.word.contains(trimmed, ignoreCase = true) ||
                it.fa.contains(trimmed, ignoreCase = true) ||
                it.ex.contains(trimmed, ignoreCase = true)
            }
        }
        
        // Only a non-blank query with no local match goes online; a blank query always shows the
        // full list.
        if (filtered.isEmpty() && trimmed.isNotEmpty()) {
            dictionaryAdapter.submitList(emptyList())
            updateEmptyState(false)
            searchOnline(trimmed)
        } else {
            dictionaryAdapter.submitList(filtered)
            updateEmptyState(filtered.isNotEmpty())
        }
    }

    private fun searchOnline(word: String) {
        progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            // The blocking network calls run on IO; the view updates after withContext run back in
            // the launching scope.
            val result = withContext(Dispatchers.IO) { fetchOnlineWord(word) }
            progressBar.visibility = View.GONE
            // A result for a query that has since changed is dropped.
            if (etSearch.text.toString().trim() != word) return@launch
            
            // A null result covers a non-200 dictionary response, network errors, any exception in
            // the translation step, and unparsable dictionary JSON.
            if (result == null) {
                tvEmpty.text = "کلمه یافت نشد. لطفاً املای آن را بررسی کنید."
                tvEmpty.visibility = View.VISIBLE
                rvDictionary.visibility = View.GONE
                cardOnlineResult.visibility = View.GONE
                return@launch
            }

            tvOnlineWord.text = result.word
            tvOnlineIpa.text = result.ipa
            tvOnlineMeaning.text = result.meaning
            cardOnlineResult.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
            rvDictionary.visibility = View.GONE
            
            // Play the pronunciation audio of the online result
            btnOnlineListen.setOnClickListener {
                if (result.audio.isNotEmpty()) {
                    try {
                        // prepareAsync prepares without blocking, and playback starts in the
                        // prepared listener. The player is released on completion or on error, and
                        // an error also falls back to speaking the word.
                        MediaPlayer().apply {
                            setDataSource(result.audio)
                            setOnPreparedListener { it.start() }
                            setOnErrorListener { mp, _, _ ->
                                mp.release()
                                WelrovioApp.instance.ttsManager.speakWord(result.word)
                                true
                            }
                            setOnCompletionListener { it.release() }
                            prepareAsync()
                        }
                    } catch (_: Exception) {
                        // Fallback to TTS if media player fails
                        WelrovioApp.instance.ttsManager.speakWord(result.word)
                    }
                } else {
                    // Fallback to TTS if no audio URL
                    WelrovioApp.instance.ttsManager.speakWord(result.word)
                }
            }
        }
    }

    /**
     * Makes two sequential blocking requests, each with 8-second connect and read timeouts, then
     * parses the saved dictionary text. It must not run on the main thread.
     */
    private fun fetchOnlineWord(word: String): OnlineWord? {
        // 1. Fetch from Dictionary API
        val dictText = try {
            val encoded = URLEncoder.encode(word, "UTF-8")
            // A system property can replace the base address, and the encoded word is appended
            // directly to it.
            val url = URL(System.getProperty("welrovio.dictionaryUrl", "https://api.dictionaryapi.dev/api/v2/entries/en/") + encoded)
            val conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 8000
            conn.readTimeout = 8000
            conn.requestMethod = "GET"
            // Any status other than 200 from the dictionary ends the lookup with null before a
            // translation is requested.
            if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                conn.disconnect()
                return null
            }
            val text = conn.inputStream.bufferedReader().use { it.readText() }
            conn.disconnect()
            text
        } catch (e: Exception) { return null }

        // 2. Fetch Persian translation from MyMemory API
        var fa = ""
        // A non-200 translation status only leaves fa empty and the lookup continues. Any
        // exception here, including missing responseData, returns null for the whole lookup.
        try {
            val encoded = URLEncoder.encode(word, "UTF-8")
            val transUrl = URL(System.getProperty("welrovio.translateUrl", "https://api.mymemory.translated.net/get") + "?q=$encoded&langpair=en|fa")
            val transConn = transUrl.openConnection() as HttpURLConnection
            transConn.connectTimeout = 8000
            transConn.readTimeout = 8000
            transConn.requestMethod = "GET"
            if (transConn.responseCode == HttpURLConnection.HTTP_OK) {
                val transText = transConn.inputStream.bufferedReader().use { it.readText() }
                val transJson = JSONObject(transText)
                fa = transJson.getJSONObject("responseData").optString("translatedText", "")
            }
            transConn.disconnect()
        } catch (e: Exception) { return null }

        // 3. Process into OnlineWord object
        return try {
            val array = JSONArray(dictText)
            // Only the first entry of the response array is used.
            val obj = array.getJSONObject(0)
            val resWord = obj.optString("word", word)
            // A top-level phonetic wins. Otherwise the loop takes the first non-empty text and the
            // first non-empty audio, which may come from different entries:
            // [{text:"/x/",audio:""},{text:"",audio:"a.mp3"}] gives ipa "/x/" and audio "a.mp3".
            var ipa = obj.optString("phonetic", "")
            var audio = ""

            val phonetics = obj.optJSONArray("phonetics")
            if (phonetics != null) {
                for (i in 0 until phonetics.length()) {
                    val p = phonetics.getJSONObject(i)
                    if (ipa.isEmpty()) ipa = p.optString("text", "")
                    if (audio.isEmpty()) audio = p.optString("audio", "")
                }
            }

            val meanings = obj.optJSONArray("meanings")
            var pos = "کلمه"
            if (meanings != null && meanings.length() > 0) {
                // Part of speech comes from the first meaning only, with the same fixed default
                // when it is missing.
                pos = meanings.getJSONObject(0).optString("partOfSpeech", "کلمه")
            }
            // Example: pos "noun" with translation T gives "noun | T". With no translation, the
            // fixed placeholder is shown whatever the part of speech.
            val meaning = if (fa.isEmpty()) "بدون ترجمه" else "$pos | $fa"

            OnlineWord(resWord, ipa, meaning, audio)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Switches only between the empty message and the list; cardOnlineResult is left as it is.
     */
    private fun updateEmptyState(hasWords: Boolean) {
        tvEmpty.visibility = if (hasWords) View.GONE else View.VISIBLE
        rvDictionary.visibility = if (hasWords) View.VISIBLE else View.GONE
    }
}

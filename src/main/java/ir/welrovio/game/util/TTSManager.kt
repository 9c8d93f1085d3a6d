package ir.welrovio.game.util

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

class TTSManager(context: Context) {

    // Declared before tts so a synchronous init callback is not overwritten.
    private var ready = false

    private val tts = TextToSpeech(context.applicationContext) { status ->
        ready = status == TextToSpeech.SUCCESS
    }

    fun speakWord(word: String) {
        if (!ready) return
        tts.language = Locale.US
        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, word)
    }
}

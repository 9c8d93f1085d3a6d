/*
 * Shows a list of Word entries in a RecyclerView. submitList replaces the whole backing list and
 * redraws every row, onCreateViewHolder inflates one row layout, and each ViewHolder fills its
 * views from a single Word. A row hides the part-of-speech view, and also the example label and
 * text, when those fields are empty. The listen button passes the word text to the application's
 * shared ttsManager.
 */
package ir.welrovio.game.ui.dictionary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import ir.welrovio.game.WelrovioApp
import ir.welrovio.game.R
import ir.welrovio.game.data.model.Word

class DictionaryAdapter : RecyclerView.Adapter<DictionaryAdapter.ViewHolder>() {

    /**
     * Replaced as a whole by submitList and never changed in place; it starts empty, so
     * getItemCount is 0 until the first submit.
     */
    private var words = listOf<Word>()

    fun submitList(newWords: List<Word>) {
        words = newWords
        // The adapter does not track which items changed, so every visible row is rebound from the
        // new list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_dictionary_word, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(words[position])
    }

    override fun getItemCount() = words.size

    /**
     * Each child view is looked up once, when the holder is built, so bind only sets text and
     * visibility.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val tvWord : TextView = v.findViewById(R.id.tvWord)
        private val btnListen : MaterialButton = v.findViewById(R.id.btnListen)
        private val tvPartOfSpeech : TextView = v.findViewById(R.id.tvPartOfSpeech)
        private val tvTranslation : TextView = v.findViewById(R.id.tvTranslation)
        private val tvExampleLabel : TextView = v.findViewById(R.id.tvExampleLabel)
        private val tvExample : TextView = v.findViewById(R.id.tvExample)

        fun bind(word: Word) {
            tvWord.text = word.word
            tvTranslation.text = word.fa

            // Both branches set visibility because holders are recycled; a word with an empty pos
            // bound after one with a pos would otherwise keep the old label showing.
            if (word.pos.isNotEmpty()) {
                tvPartOfSpeech.visibility = View.VISIBLE
                tvPartOfSpeech.text = word.pos
            } else {
                tvPartOfSpeech.visibility = View.GONE
            }

            if (word.ex.isNotEmpty()) {
                tvExampleLabel.visibility = View.VISIBLE
                tvExample.visibility = View.VISIBLE
                tvExample.text = word.ex
            } else {
                tvExampleLabel.visibility = View.GONE
                tvExample.visibility = View.GONE
            }

            // A fresh listener is set on every bind, so a click speaks the word currently in this
            // row, not one from an earlier position.
            btnListen.setOnClickListener {
                WelrovioApp.instance.ttsManager.speakWord(word.word)
            }
        }
    }
}

/*
 * Runs one stage of the vocabulary game as a single multiple-choice question about one word.
 * onViewCreated reads the stage index, binds the views, wires the listeners and calls startStage,
 * which loads the saved GameState into a GameEngine and shows the first word the engine returns.
 * Tapping a card stores its text in selectedAnswer. Submit grades that answer once, updates the
 * engine and shows feedback, and next calls showResult. On a first play showResult marks the stage
 * done, counts the game, submits the points gained since loading and saves. The engine's GameState
 * is the shared state most steps read or change, and onDestroyView saves it again when the view
 * goes away.
 */
package ir.welrovio.game.ui.game

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import ir.welrovio.game.WelrovioApp
import ir.welrovio.game.R
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.data.model.GameState
import ir.welrovio.game.data.model.Question
import ir.welrovio.game.data.model.VocabDatabase
import ir.welrovio.game.data.model.Word
import ir.welrovio.game.data.repository.GameRepository
import ir.welrovio.game.util.GameEngine

class GameFragment : Fragment() {

    /**
     * Each fragment instance has its own engine and repository, so progress only carries between
     * stages through the state saved by PreferencesManager and the repository.
     */
    private val gameEngine = GameEngine()
    private val repository = GameRepository()
    private val wordsByLevel = VocabDatabase.getWordsByLevel()

    /**
     * Zero-based stage index taken from the arguments; the titles show it plus one, so index 2 is
     * shown as stage 3.
     */
    private var stageIndex: Int = 0
    private var currentQuestion: Question? = null
    /**
     * An empty string means no option is picked yet; submitAnswer refuses to grade while it is
     * empty.
     */
    private var selectedAnswer = ""
    /**
     * True when the saved state already marks this stage completed; a replay neither awards points
     * nor charges the hint penalty.
     */
    private var isReplay = false
    /**
     * Score at load time, the baseline showResult subtracts to find the points earned in this
     * play.
     */
    private var initialScore = 0
    private var hintUsed = false
    /**
     * Set once the answer is submitted; it blocks a second submit, disables the hint and tells
     * onDestroyView that the stage still has to be finished.
     */
    private var wordAsked = false

    // Views
    private lateinit var tvStageTitle: TextView
    private lateinit var tvGameScore: TextView
    private lateinit var tvGameCounter: TextView
    private lateinit var gameProgressBar: LinearProgressIndicator
    private lateinit var stepChainContainer: LinearLayout
    private lateinit var tvCurrentWord: TextView
    private lateinit var btnSpeak: TextView
    private lateinit var tvQuestion: TextView
    private lateinit var tvPartOfSpeech: TextView
    private lateinit var tvHint: TextView
    private lateinit var layoutMCQOptions: GridLayout
    private lateinit var cardOption1: MaterialCardView
    private lateinit var cardOption2: MaterialCardView
    private lateinit var cardOption3: MaterialCardView
    private lateinit var cardOption4: MaterialCardView
    private lateinit var tvOption1: TextView
    private lateinit var tvOption2: TextView
    private lateinit var tvOption3: TextView
    private lateinit var tvOption4: TextView
    private lateinit var cardFeedback: MaterialCardView
    private lateinit var tvFeedback: TextView
    private lateinit var tvCorrectAnswer: TextView
    private lateinit var cardResult: MaterialCardView
    private lateinit var tvResultTitle: TextView
    private lateinit var tvResultSubtitle: TextView
    private lateinit var tvResultScore: TextView
    private lateinit var tvResultAccuracy: TextView
    private lateinit var tvResultCorrect: TextView
    private lateinit var tvResultWrong: TextView
    private lateinit var btnSubmit: MaterialButton
    private lateinit var btnNext: MaterialButton
    private lateinit var btnHint: MaterialButton
    private lateinit var btnBack: TextView
    private lateinit var btnBackToLevels: MaterialButton

    /**
     * The card currently drawn as selected, so the next tap can put it back to the default look.
     */
    private var selectedOptionCard: MaterialCardView? = null

    companion object {
        /**
         * The "stage_index" key written here must match the key onViewCreated reads.
         */
        fun newInstance(stageIndex: Int): GameFragment {
            return GameFragment().apply {
                arguments = Bundle().apply {
                    putInt("stage_index", stageIndex)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle falls back to stage 0.
        stageIndex = arguments?.getInt("stage_index") ?: 0

        // The order matters: listeners and startStage use the lateinit views, so the views must be
        // bound first.
        initViews(view)
        setupListeners()
        startStage()
    }

    private fun initViews(view: View) {
        tvStageTitle = view.findViewById(R.id.tvStageTitle)
        tvGameScore = view.findViewById(R.id.tvGameScore)
        tvGameCounter = view.findViewById(R.id.tvGameCounter)
        gameProgressBar = view.findViewById(R.id.gameProgressBar)
        stepChainContainer = view.findViewById(R.id.stepChainContainer)
        tvCurrentWord = view.findViewById(R.id.tvCurrentWord)
        btnSpeak = view.findViewById(R.id.btnSpeak)
        tvQuestion = view.findViewById(R.id.tvQuestion)
        tvPartOfSpeech = view.findViewById(R.id.tvPartOfSpeech)
        tvHint = view.findViewById(R.id.tvHint)
        layoutMCQOptions = view.findViewById(R.id.layoutMCQOptions)
        cardOption1 = view.findViewById(R.id.cardOption1)
        cardOption2 = view.findViewById(R.id.cardOption2)
        cardOption3 = view.findViewById(R.id.cardOption3)
        cardOption4 = view.findViewById(R.id.cardOption4)
        tvOption1 = view.findViewById(R.id.tvOption1)
        tvOption2 = view.findViewById(R.id.tvOption2)
        tvOption3 = view.findViewById(R.id.tvOption3)
        tvOption4 = view.findViewById(R.id.tvOption4)
        cardFeedback = view.findViewById(R.id.cardFeedback)
        tvFeedback = view.findViewById(R.id.tvFeedback)
        tvCorrectAnswer = view.findViewById(R.id.tvCorrectAnswer)
        cardResult = view.findViewById(R.id.cardResult)
        tvResultTitle = view.findViewById(R.id.tvResultTitle)
        tvResultSubtitle = view.findViewById(R.id.tvResultSubtitle)
        tvResultScore = view.findViewById(R.id.tvResultScore)
        tvResultAccuracy = view.findViewById(R.id.tvResultAccuracy)
        tvResultCorrect = view.findViewById(R.id.tvResultCorrect)
        tvResultWrong = view.findViewById(R.id.tvResultWrong)
        btnSubmit = view.findViewById(R.id.btnSubmit)
        btnNext = view.findViewById(R.id.btnNext)
        btnHint = view.findViewById(R.id.btnHint)
        btnBack = view.findViewById(R.id.btnBack)
        btnBackToLevels = view.findViewById(R.id.btnBackToLevels)
    }

    private fun setupListeners() {
        btnBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        btnBackToLevels.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // TTS speak button
        btnSpeak.visibility = if (PreferencesManager.isSpeakButtonVisible()) View.VISIBLE else View.GONE
        btnSpeak.setOnClickListener {
            val word = gameEngine.getCurrentGameState().words.firstOrNull()
            if (word != null) {
                try { WelrovioApp.instance.ttsManager.speakWord(word.word) } catch (_: Exception) {}
            }
        }

        // MCQ option selection
        val optionCards = listOf(cardOption1, cardOption2, cardOption3, cardOption4)
        val optionTexts = listOf(tvOption1, tvOption2, tvOption3, tvOption4)

        // Index i pairs card i with text i, so the stored answer is exactly the text shown on the
        // tapped card.
        optionCards.forEachIndexed { index, card ->
            card.setOnClickListener {
                // Reset previous selection
                selectedOptionCard?.apply {
                    // Same default colours showQuestion applies, so a deselected card looks like
                    // an untouched one.
                    setCardBackgroundColor(Color.parseColor("#0DFFFFFF"))
                    strokeColor = Color.parseColor("#14FFFFFF")
                }
                // Select this one
                selectedOptionCard = card
                selectedAnswer = optionTexts[index].text.toString()
                card.setCardBackgroundColor(Color.parseColor("#338b5cf6"))
                card.strokeColor = Color.parseColor("#8b5cf6")
            }
        }

        btnSubmit.setOnClickListener {
            submitAnswer()
        }

        btnNext.setOnClickListener {
            showResult()
        }

        btnHint.setOnClickListener {
            useHint()
        }
    }

    private fun useHint() {
        // The hint is allowed once per question and only before the answer is submitted.
        if (wordAsked || hintUsed) return
        val q = currentQuestion ?: return
        hintUsed = true
        // Only the counter changes here; the 5 point cost is taken in submitAnswer, and only for a
        // correct answer on a first play.
        gameEngine.getCurrentGameState().hintsUsed++

        btnHint.isEnabled = false
        btnHint.alpha = 0.5f
        btnHint.text = "راهنما استفاده شد"

        val optionCards = listOf(cardOption1, cardOption2, cardOption3, cardOption4)
        val optionTexts = listOf(tvOption1, tvOption2, tvOption3, tvOption4)

        // Remove 2 wrong options
        val wrongIndexes = optionTexts.mapIndexedNotNull { idx, tv ->
            if (tv.text.toString() != q.correctAnswer) idx else null
        }
        val toRemove = wrongIndexes.take(2)
        toRemove.forEach { idx ->
            optionCards[idx].visibility = View.GONE
            optionTexts[idx].visibility = View.GONE
        }

        Toast.makeText(context, "راهنما: دو گزینه حذف شد (۵ امتیاز کسر می شود)", Toast.LENGTH_SHORT).show()
    }

    private fun startStage() {
        val state = PreferencesManager.loadGameState()
        gameEngine.setWordsByLevel(wordsByLevel)
        gameEngine.loadGameState(state)

        // The range check keeps a short stageCompleted list from throwing. An index past its end
        // counts as a first play.
        isReplay = stageIndex in 0..state.stageCompleted.lastIndex && state.stageCompleted[stageIndex]
        initialScore = state.score

        // The engine returns the stage's first word, or null when there is none. In that case the
        // fragment leaves before setting up any of the header.
        val firstWord = gameEngine.startStage(stageIndex)
        if (firstWord == null) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }

        // Setup header
        tvStageTitle.text = "مرحله ${stageIndex + 1}"
        // The stage has one question, so the bar runs from 0 to 1 and submitAnswer sets it to 1.
        gameProgressBar.max = 1
        gameProgressBar.setProgress(0)
        tvGameScore.text = "امتیاز: ${state.score}"
        tvGameCounter.text = "سوال ۱ از ۱"

        // Setup step chain
        stepChainContainer.removeAllViews()

        // Resets the per-question flags and restores the hint button, which useHint greys out.
        wordAsked = false
        hintUsed = false
        btnHint.isEnabled = true
        btnHint.alpha = 1f
        btnHint.text = "راهنما (۵ امتیاز)"

        showQuestion(firstWord)
    }

    private fun showQuestion(word: Word) {
        // The question and its options come from the engine; currentQuestion is what submitAnswer
        // and useHint grade against.
        currentQuestion = gameEngine.generateMCQuestion(word)

        // Set word display
        tvCurrentWord.text = word.word
        tvQuestion.text = currentQuestion?.question

        // Part of speech
        if (word.pos.isNotEmpty()) {
            tvPartOfSpeech.text = word.pos
            tvPartOfSpeech.visibility = View.VISIBLE
        } else {
            tvPartOfSpeech.visibility = View.GONE
        }

        // Hint text stays hidden
        tvHint.visibility = View.GONE

        // Reset UI
        cardFeedback.visibility = View.GONE
        btnSubmit.visibility = View.VISIBLE
        btnNext.visibility = View.GONE
        cardResult.visibility = View.GONE
        layoutMCQOptions.visibility = View.VISIBLE

        // Reset option styles
        val optionCards = listOf(cardOption1, cardOption2, cardOption3, cardOption4)
        // Clears colours and disabled state left over from a previous answer, and drops any
        // earlier selection.
        optionCards.forEach { card ->
            card.setCardBackgroundColor(Color.parseColor("#0DFFFFFF"))
            card.strokeColor = Color.parseColor("#14FFFFFF")
            card.isEnabled = true
            card.alpha = 1f
        }
        selectedOptionCard = null
        selectedAnswer = ""

        // Set options
        val q = currentQuestion
        if (q != null) {
            // There are only four cards, so options beyond the fourth are not shown. Each filled
            // slot is made visible again, undoing any hiding done by a hint.
            q.options.forEachIndexed { idx, option ->
                if (idx < 4) {
                    val tv = when (idx) {
                        0 -> tvOption1
                        1 -> tvOption2
                        2 -> tvOption3
                        else -> tvOption4
                    }
                    tv.text = option
                    tv.visibility = View.VISIBLE
                    optionCards[idx].visibility = View.VISIBLE
                }
            }
        }

        // Auto speak
        if (PreferencesManager.isAutoSpeakEnabled() && word.word.isNotEmpty()) {
            try { WelrovioApp.instance.ttsManager.speakWord(word.word) } catch (_: Exception) {}
        }
    }

    private fun submitAnswer() {
        if (selectedAnswer.isEmpty()) {
            Toast.makeText(context, "لطفاً یک پاسخ انتخاب کن", Toast.LENGTH_SHORT).show()
            return
        }

        // Guards against grading twice. Only the first submit updates the engine and the score.
        if (wordAsked) return
        wordAsked = true

        // A null question counts as a wrong answer.
        val isCorrect = currentQuestion?.checkAnswer(selectedAnswer) == true

        // Mark in engine
        val state = gameEngine.getCurrentGameState()
        // The engine is told about the word by its position in the state's list, matched by word
        // text. If no word matches, the engine is not called, but the feedback below is still
        // shown.
        val wordIdx = state.words.indexOfFirst { it.word == currentQuestion?.word }
        if (wordIdx >= 0) {
            gameEngine.answerQuestion(wordIdx, isCorrect, isReplay)
        }

        // Apply hint penalty (5 points, only when correct)
        if (hintUsed && isCorrect && !isReplay) {
            state.score -= 5
        }

        // Disable all options
        val optionCards = listOf(cardOption1, cardOption2, cardOption3, cardOption4)
        optionCards.forEach { it.isEnabled = false }

        // Show feedback
        cardFeedback.visibility = View.VISIBLE
        btnSubmit.visibility = View.GONE
        btnNext.visibility = View.VISIBLE

        // Position of the correct answer among the options
        val correctIdx = currentQuestion?.options?.indexOf(currentQuestion?.correctAnswer) ?: -1

        if (isCorrect) {
            cardFeedback.setCardBackgroundColor(Color.parseColor("#064e3b"))
            cardFeedback.strokeColor = Color.parseColor("#10b981")
            cardFeedback.strokeWidth = dpToPx(1)
            tvFeedback.text = "درست!"
            tvFeedback.setTextColor(Color.parseColor("#ecfdf5"))
            tvCorrectAnswer.visibility = View.GONE

            // Highlight correct option
            if (correctIdx in 0..3) {
                optionCards[correctIdx].setCardBackgroundColor(Color.parseColor("#1a10b981"))
                optionCards[correctIdx].strokeColor = Color.parseColor("#10b981")
            }
        } else {
            cardFeedback.setCardBackgroundColor(Color.parseColor("#881337"))
            cardFeedback.strokeColor = Color.parseColor("#f43f5e")
            cardFeedback.strokeWidth = dpToPx(1)
            tvFeedback.text = "اشتباه!"
            tvFeedback.setTextColor(Color.parseColor("#fff1f2"))
            tvCorrectAnswer.visibility = View.VISIBLE
            tvCorrectAnswer.text = "پاسخ درست: ${currentQuestion?.correctAnswer}"
            tvCorrectAnswer.setTextColor(Color.parseColor("#fecdd3"))

            // Mark wrong selection
            val wrongIdx = currentQuestion?.options?.indexOf(selectedAnswer) ?: -1
            if (wrongIdx in 0..3) {
                optionCards[wrongIdx].setCardBackgroundColor(Color.parseColor("#1af43f5e"))
                optionCards[wrongIdx].strokeColor = Color.parseColor("#f43f5e")
            }

            // Highlight correct option
            if (correctIdx in 0..3) {
                optionCards[correctIdx].setCardBackgroundColor(Color.parseColor("#1a10b981"))
                optionCards[correctIdx].strokeColor = Color.parseColor("#10b981")
            }
        }

        // Update score display
        tvGameScore.text = "امتیاز: ${gameEngine.getCurrentGameState().score}"
        gameProgressBar.setProgress(1)
    }

    private fun showResult() {
        val state = gameEngine.getCurrentGameState()

        // Only a first play completes the stage and reports points. For example, a score that goes
        // from 40 at load to 45 submits 5, while a net gain of zero or less submits nothing.
        if (!isReplay) {
            gameEngine.markStageCompleted()
            state.gamesPlayed++
            val scoreEarned = state.score - initialScore
            if (scoreEarned > 0) {
                repository.submitScore(scoreEarned)
            }
        }

        // Saved after markStageCompleted, so the completion is stored together with the score.
        repository.saveGameState(state)

        // The accuracy is printed with no decimals, so 66.7 is shown as 67%.
        val stats = gameEngine.getProgress()

        // Hide MCQ, feedback, next
        layoutMCQOptions.visibility = View.GONE
        cardFeedback.visibility = View.GONE
        btnNext.visibility = View.GONE
        btnHint.visibility = View.GONE

        // Show result
        cardResult.visibility = View.VISIBLE
        tvResultTitle.text = if (isReplay) "مرور کامل شد" else "آفرین!"
        tvResultSubtitle.text = if (isReplay) "مرحله ${stageIndex + 1} (مرور)" else "مرحله ${stageIndex + 1} کامل شد!"
        tvResultScore.text = "${state.score}"
        tvResultAccuracy.text = "${"%.0f".format(stats.accuracy)}%"
        tvResultCorrect.text = "${stats.correctAnswers}"
        tvResultWrong.text = "${stats.incorrectAnswers}"

        btnSubmit.visibility = View.GONE
        btnBack.visibility = View.GONE
        btnBackToLevels.visibility = View.VISIBLE
    }

    /**
     * Scales by the screen density and truncates: 1 dp at density 2.75 gives 2 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving after the answer but before next finishes the stage as next does, so its points
        // are submitted and the stage is not played again as a first play.
        if (wordAsked && cardResult.visibility != View.VISIBLE) showResult()
        // Leaving the view also saves the state. After showResult this saves it a second time.
        repository.saveGameState(gameEngine.getCurrentGameState())
    }
}

package ir.welrovio.game.util

import ir.welrovio.game.data.model.GameState
import ir.welrovio.game.data.model.Question
import ir.welrovio.game.data.model.Word

/**
 * Rules of one stage: the stage word is put first in the state's word list, answered once, and
 * the overall counters of the state are updated.
 */
class GameEngine {

    data class Progress(val accuracy: Float, val correctAnswers: Int, val incorrectAnswers: Int)

    private var wordsByLevel: Map<String, List<Word>> = emptyMap()
    private var gameState = GameState.empty()
    private var stageIndex = 0

    fun setWordsByLevel(map: Map<String, List<Word>>) {
        wordsByLevel = map
    }

    fun loadGameState(state: GameState) {
        gameState = state
    }

    fun getCurrentGameState(): GameState = gameState

    /** Moves (or adds) the stage word to the front of the state's words, keeping its saved mastery. */
    fun startStage(index: Int): Word? {
        val stageWord = GameState.getStageWord(index, wordsByLevel) ?: return null
        stageIndex = index
        val words = gameState.words
        val savedIdx = words.indexOfFirst { it.word == stageWord.word }
        val mastery = if (savedIdx >= 0) words.removeAt(savedIdx).mastery else stageWord.mastery
        val word = stageWord.copy(mastery = mastery, seen = true)
        words.add(0, word)
        return word
    }

    fun generateMCQuestion(word: Word): Question =
        Question(word.word, "معنی این کلمه چیست؟", word.options.shuffled(), word.fa)

    fun answerQuestion(wordIndex: Int, isCorrect: Boolean, isReplay: Boolean) {
        val state = gameState
        state.totalAnswered++
        if (isCorrect) {
            state.correctAnswered++
            if (!isReplay) state.score += 10
            state.incrementWordMastery(wordIndex)
        } else {
            state.wrongAnswered++
            state.decrementWordMastery(wordIndex)
            val text = state.words.getOrNull(wordIndex)?.word
            if (text != null && text !in state.wrongWords) state.wrongWords.add(text)
        }
    }

    fun markStageCompleted() {
        val state = gameState
        while (state.stageCompleted.size < GameState.TOTAL_STAGES) state.stageCompleted.add(false)
        state.stageCompleted[stageIndex] = true
        state.currentStage = maxOf(state.currentStage, minOf(stageIndex + 1, GameState.TOTAL_STAGES - 1))
    }

    /** Overall figures, matching the total score shown beside them. */
    fun getProgress(): Progress =
        Progress(gameState.accuracy(), gameState.correctAnswered, gameState.wrongAnswered)
}

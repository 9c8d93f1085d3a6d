/*
 * Drives the game screen end to end through a launched MainActivity and checks scoring, local
 * saving and server sync, then tests GameEngine on its own. The UI tests act through view clicks
 * and read results back from PreferencesManager and from the server through api calls. Server
 * writes land later than the clicks that cause them, so the server checks poll with waitUntil. The
 * engine tests build a GameEngine over one fixed A1 level of three words and check score, mastery
 * bounds, stage ordering and stage completion.
 */
package ir.welrovio.game

import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.data.model.GameState
import ir.welrovio.game.data.model.Word
import ir.welrovio.game.ui.home.HomeFragment
import ir.welrovio.game.util.GameEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GameTest {

    /**
     * The four answer views in order, used to read every option's text and to count how many stay
     * visible after a hint.
     */
    private val optionTexts = listOf(R.id.tvOption1, R.id.tvOption2, R.id.tvOption3, R.id.tvOption4)

    /**
     * Reads the server's stored gameData for one user; a key it lacks comes back null, which is
     * why callers read fields with ?.
     */
    private fun remote(id: String) = api("get", query = mapOf("userId" to id))["gameData"].asJsonObject
    /**
     * True only for an entry matching both this userId and this exact score, so an older score for
     * the same user doesn't count.
     */
    private fun onLeaderboard(id: String, score: Int) = api("leaderboard", query = mapOf("userId" to id))["leaderboard"].asJsonArray
        .any { it.asJsonObject["userId"].asString == id && it.asJsonObject["score"].asInt == score }

    @Test
    fun stageOnePlayedFromHomeIsScoredSavedAndSubmitted() {
        // Gives the launched activity and the logged-in user's id.
        val (activity, id) = launchLoggedIn()
        // the speech engine reports ready, as Android does once it has bound
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        // set on the server after the splash's sync: a field the app doesn't own must survive the push
        api("markAnnouncementSeen", json("userId" to id, "announcementId" to 7))
        // Reads a view's current text as a plain String.
        fun text(v: Int) = activity.view<TextView>(v).text.toString()
        // Only VISIBLE counts as shown; GONE and INVISIBLE both count as hidden.
        fun shown(v: Int) = activity.view<View>(v).visibility == View.VISIBLE

        activity.openStage(0)
        assertEquals("Hello", text(R.id.tvCurrentWord))
        // Compared as a set so the check doesn't depend on the order of the options.
        assertEquals(setOf("سلام", "خداحافظ", "صبح بخیر", "شب بخیر"), optionTexts.map(::text).toSet())
        assertEquals("Hello", tts.lastSpokenText) // auto speak

        // Submitting with no option chosen must give a toast and leave the feedback card hidden.
        activity.click(R.id.btnSubmit)
        assertEquals("لطفاً یک پاسخ انتخاب کن", ShadowToast.getTextOfLatestToast())
        assertTrue(!shown(R.id.cardFeedback))

        activity.click(R.id.btnHint)
        // The hint hides two of the four options, and the right answer must be among those left.
        assertEquals(2, optionTexts.count(::shown))
        assertTrue("سلام" in optionTexts.filter(::shown).map(::text))
        activity.answer(right = true)
        assertEquals("درست!", text(R.id.tvFeedback))
        // Worked: a right answer is worth 10 and the hint costs 5, so 10 - 5 = 5.
        assertEquals("امتیاز: 5", text(R.id.tvGameScore)) // 10 less the hint's 5

        // Stage 1 has one question, so Next goes straight to the result card.
        activity.click(R.id.btnNext)
        assertTrue(shown(R.id.cardResult))
        assertEquals("5", text(R.id.tvResultScore))
        val local = PreferencesManager.loadGameState()
        // Read as score, gamesPlayed, totalAnswered and currentStage: 5 points, one game, one
        // answer, and the current stage moved on to index 1.
        assertEquals(listOf(5, 1, 1, 1), listOf(local.score, local.gamesPlayed, local.totalAnswered, local.currentStage))
        assertTrue(local.isStageCompleted(0))
        // Waits until the server shows score 5 so the fields checked next belong to this save.
        waitUntil { remote(id)["score"]?.asInt == 5 }
        assertEquals(7, remote(id)["announcementSeenId"].asInt)
        assertTrue(remote(id)["stageCompleted"].asJsonArray[0].asBoolean)
        waitUntil { onLeaderboard(id, 5) }

        activity.click(R.id.btnBackToLevels)
        activity.waitForScreen<HomeFragment>()
        // The tile tagged 1 is stage 2; full opacity means finishing stage 1 unlocked it.
        assertEquals(1f, activity.view<View>(R.id.levelGridContainer).findViewWithTag<View>(1).alpha)

        // replay with auto speak off: no speech until the speak button, and no points
        PreferencesManager.setAutoSpeakEnabled(false)
        // Cleared so the null check below sees only speech from this replay.
        tts.clearLastSpokenText()
        activity.openStage(0)
        assertNull(tts.lastSpokenText)
        activity.click(R.id.btnSpeak)
        assertEquals("Hello", tts.lastSpokenText)
        activity.answer(right = true)
        // Replaying a completed stage leaves the score at 5.
        assertEquals("امتیاز: 5", text(R.id.tvGameScore))
        activity.click(R.id.btnNext)
        activity.click(R.id.btnBackToLevels)
        activity.waitForScreen<HomeFragment>()

        // a wrong answer on stage 2 shows the right one and earns nothing
        activity.openStage(1)
        // Stage 2's word is answered wrong, so the right answer is shown and no points are added.
        activity.answer(right = false)
        assertEquals("اشتباه!", text(R.id.tvFeedback))
        assertEquals("پاسخ درست: خداحافظ", text(R.id.tvCorrectAnswer))
        assertEquals("امتیاز: 5", text(R.id.tvGameScore))
    }

    @Test
    fun stageLeftAfterTheAnswerCountsOnceAndAFailedFetchSendsNoSave() {
        val (activity, id) = launchLoggedIn()
        api("markAnnouncementSeen", json("userId" to id, "announcementId" to 7))
        activity.openStage(0)
        // Answered right but left with Back instead of Next.
        activity.answer(right = true)
        // the server's state can't be read while the stage finishes: nothing is saved over it
        val dropped = java.util.concurrent.CountDownLatch(1)
        // The predicate picks out the get action and releases the latch when it matches, so the
        // await below returns only after the app has tried to read the server state.
        intercepting({ ("action=get&" in it).also { drop -> if (drop) dropped.countDown() } }) {
            activity.click(R.id.btnBack)
            activity.waitForScreen<HomeFragment>()
            // Without this wait the block could end before the app's read, and the read would fall
            // outside the interception.
            dropped.await()
        }
        // Leaving after the answer still completes stage 1 locally, with the full 10 points
        // because no hint was used.
        val local = PreferencesManager.loadGameState()
        assertTrue(local.isStageCompleted(0))
        assertEquals(10, local.score)
        // The leaderboard still gets the 10 even though the save over the server state was held
        // back.
        waitUntil { onLeaderboard(id, 10) }
        // the next save, once the state can be read, keeps the server's own fields
        activity.openStage(0)
        activity.answer(right = true)
        activity.click(R.id.btnNext)
        waitUntil { remote(id)["score"]?.asInt == 10 }
        assertEquals(7, remote(id)["announcementSeenId"]?.asInt)
    }

    /**
     * The right translation is "fa-" plus the word and is the first option, so "fa-two" answers
     * "two".
     */
    private fun word(text: String, mastery: Int = 0) = Word(text, "fa-$text", mastery = mastery, options = listOf("fa-$text", "x", "y", "z"))
    /**
     * One level of three words, so only stages 0 to 2 hold a word.
     */
    private val levels = mapOf("A1" to listOf(word("one"), word("two"), word("three")))

    /**
     * Builds an engine over these levels and the given state, which is empty by default.
     */
    private fun engine(state: GameState = GameState()) =
        GameEngine().apply { setWordsByLevel(levels); loadGameState(state) }

    @Test
    fun engineScoresFirstPlayOnlyAndRecordsWrongWords() {
        val first = engine()
        first.startStage(0)
        // Worked: a first-play right answer adds 10, a right replay adds none, and the two wrong
        // answers add none, giving score 10, 4 answered, 2 right, 2 wrong.
        first.answerQuestion(0, isCorrect = true, isReplay = false)
        first.answerQuestion(0, isCorrect = true, isReplay = true)
        first.answerQuestion(0, isCorrect = false, isReplay = false)
        first.answerQuestion(0, isCorrect = false, isReplay = false)
        val s = first.getCurrentGameState()
        assertEquals(listOf(10, 4, 2, 2), listOf(s.score, s.totalAnswered, s.correctAnswered, s.wrongAnswered))
        // "one" was answered wrong twice but appears only once.
        assertEquals(listOf("one"), s.wrongWords)
        // 2 right out of 4 answered gives 50%.
        assertEquals(GameEngine.Progress(50f, 2, 2), first.getProgress())

        // The question for "two" offers that word's options, and checkAnswer accepts only its
        // translation.
        val q = first.generateMCQuestion(levels.getValue("A1")[1])
        assertEquals(setOf("fa-two", "x", "y", "z"), q.options.toSet())
        assertTrue(q.checkAnswer("fa-two") && !q.checkAnswer("x"))
    }

    @Test
    fun engineKeepsMasteryWithinZeroToFive() {
        val e = engine()
        e.startStage(0)
        // Seven right answers would count past 5, but mastery stops at 5; seven wrong ones then
        // stop it at 0.
        repeat(7) { e.answerQuestion(0, isCorrect = true, isReplay = false) }
        assertEquals(5, e.getCurrentGameState().words[0].mastery)
        repeat(7) { e.answerQuestion(0, isCorrect = false, isReplay = false) }
        assertEquals(0, e.getCurrentGameState().words[0].mastery)
    }

    @Test
    fun engineStartStagePutsTheWordFirstWithItsSavedMastery() {
        // The saved state holds only "one" and "three", with mastery 2 and 4.
        val e = engine(GameState(words = mutableListOf(word("one", mastery = 2), word("three", mastery = 4))))
        // Stage 2 is the third word; it moves to the front and keeps its saved mastery of 4.
        assertEquals("three", e.startStage(2)?.word)
        assertEquals(listOf("three" to 4, "one" to 2), e.getCurrentGameState().words.map { it.word to it.mastery })
        // "two" isn't in the saved list, so starting stage 1 puts it at the front and the list
        // grows to three.
        assertEquals("two", e.startStage(1)?.word)
        assertEquals(listOf("two", "three", "one"), e.getCurrentGameState().words.map { it.word })
        // stage 4 is in A1 but past its three words; 200 is past the last stage
        assertNull(e.startStage(3))
        assertNull(e.startStage(200))
        // The two failed starts add no words.
        assertEquals(3, e.getCurrentGameState().words.size)
    }

    @Test
    fun engineMarkStageCompletedOpensTheNextStage() {
        val e = engine()
        e.startStage(1)
        // Completing stage 1 marks only that stage, unlocks stage 2 and moves currentStage to 2.
        e.markStageCompleted()
        val s = e.getCurrentGameState()
        assertEquals(GameState.TOTAL_STAGES, s.stageCompleted.size)
        assertTrue(s.isStageCompleted(1) && !s.isStageCompleted(0) && s.isStageUnlocked(2))
        assertEquals(2, s.currentStage)
        // A stage before currentStage counts as a replay.
        e.startStage(0) // a replay of an earlier stage keeps currentStage
        e.markStageCompleted()
        assertEquals(2, s.currentStage)
    }
}

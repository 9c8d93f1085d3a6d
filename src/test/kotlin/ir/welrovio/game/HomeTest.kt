/*
 * Checks the home screen and its level map, starting from the server state passed to
 * launchLoggedIn. One test covers the score and accuracy figures, a map of 200 tiles where only
 * the first is open, the toast for a locked tile, moving back and forth between menu and map,
 * entering a stage and opening the lessons screen. The other turns results off on the server and
 * expects the league card to be hidden.
 */
package ir.welrovio.game

import android.view.View
import android.widget.TextView
import android.os.Looper
import ir.welrovio.game.ui.dictionary.DictionaryFragment
import ir.welrovio.game.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun homeShowsScoreAndLevelMapOpensOnlyOpenStages() {
        // Worked: 3 right out of 4 answered shows as 75%.
        val (activity, _) = launchLoggedIn(json("score" to 30, "totalAnswered" to 4, "correctAnswered" to 3))
        assertEquals("30", activity.view<TextView>(R.id.tvHomeScore).text.toString())
        assertEquals("75%", activity.view<TextView>(R.id.tvHomeAccuracy).text.toString())
        assertEquals(View.VISIBLE, activity.view<View>(R.id.cardWelrovioLeague).visibility)

        activity.click(R.id.btnHomeLevels)
        val map = activity.view<View>(R.id.levelGridContainer)
        assertEquals(View.GONE, activity.view<View>(R.id.homeMenuContainer).visibility)
        assertEquals(View.VISIBLE, map.visibility)
        (0 until 200).forEach { assertNotNull("stage $it", map.findViewWithTag<View>(it)) }
        assertEquals(1f, map.findViewWithTag<View>(0).alpha)
        // Locked tiles are drawn below full opacity.
        assertTrue(map.findViewWithTag<View>(1).alpha < 1f)

        // a locked stage starts nothing
        map.findViewWithTag<View>(1).performClick()
        // Runs the work the click posted on the main looper before the screen and toast are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.screen() is HomeFragment)
        assertEquals("این مرحله هنوز قفل است", ShadowToast.getTextOfLatestToast())

        activity.click(R.id.btnLevelsBack)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.homeMenuContainer).visibility)
        assertEquals(View.GONE, map.visibility)

        activity.openStage(0)
        // Stage index 0 is titled as stage 1.
        assertEquals("مرحله 1", activity.view<TextView>(R.id.tvStageTitle).text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitForScreen<HomeFragment>()

        // Closes the level map so the menu's lessons button can be used.
        activity.click(R.id.btnLevelsBack)
        activity.click(R.id.btnHomeLessons)
        activity.waitForScreen<DictionaryFragment>()
    }

    @Test
    fun leagueCardHiddenWhileResultsOff() {
        // A server-wide switch; the finally turns results back on for later tests.
        admin("adminSetResultsEnabled", "enabled" to false)
        try {
            val (activity, _) = launchLoggedIn()
            assertEquals(View.GONE, activity.view<View>(R.id.cardWelrovioLeague).visibility)
        } finally {
            admin("adminSetResultsEnabled", "enabled" to true)
        }
    }
}

/*
 * Runs one Robolectric pass through the app: a logged-in player answers stage 0 correctly and
 * returns to the home screen. The stats tab must then show that single correct answer in its
 * counters, progress bar and per-group breakdown. The help tab must state each scoring and stage
 * rule listed in the check.
 */
package ir.welrovio.game

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.welrovio.game.ui.help.HelpFragment
import ir.welrovio.game.ui.home.HomeFragment
import ir.welrovio.game.ui.stats.StatsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatsHelpTest {

    /**
     * Collects visible text depth-first, in child order. A ViewGroup contributes only its
     * children's texts, and a view that is not a TextView contributes nothing, so a row's labels
     * come back in layout order.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun statsShowThePlayedStageAndHelpShowsTheRules() {
        val (activity, _) = launchLoggedIn()
        activity.openStage(0)
        activity.answer(right = true)
        activity.click(R.id.btnNext)
        activity.click(R.id.btnBackToLevels)
        activity.waitForScreen<HomeFragment>()

        val nav = activity.view<BottomNavigationView>(R.id.bottomNavigationView)
        nav.selectedItemId = R.id.nav_stats
        activity.waitForScreen<StatsFragment>()
        fun text(id: Int) = activity.view<TextView>(id).text.toString()
        // One correct answer gives score 10, 1 game, 100% accuracy, 1 correct, 0 wrong and 1
        // answer in total. It also gives 1 mastered word, leaving 199 of the 200 words still being
        // learned.
        assertEquals(listOf("10", "1", "100%", "1", "0", "1", "1", "199"),
            listOf(R.id.tvTotalScore, R.id.tvGamesPlayed, R.id.tvAccuracy, R.id.tvCorrectCount, R.id.tvWrongCount,
                R.id.tvTotalAnswers, R.id.tvMasteredCount, R.id.tvLearningCount).map(::text))
        assertEquals("۲۵ مرحله اول", text(R.id.tvLevel))
        val progress = activity.view<ProgressBar>(R.id.progressWords)
        // The same 200-word total, seen as the bar's max, with the one mastered word as its
        // progress.
        assertEquals(1 to 200, progress.progress to progress.max)
        val groups = activity.view<LinearLayout>(R.id.levelBreakdownContainer)
        // Eight groups of 25 cover the 200 words. Only the first group holds the mastered word, so
        // it reads 1/25 and the second reads 0/25, which is its second text.
        assertEquals(8, groups.childCount)
        assertEquals(listOf("۲۵ مرحله اول", "1/25"), texts(groups.getChildAt(0)))
        assertEquals("0/25", texts(groups.getChildAt(1))[1])

        nav.selectedItemId = R.id.nav_help
        // Joining with newlines keeps a phrase from matching across two separate TextViews.
        val help = texts(activity.waitForScreen<HelpFragment>().requireView()).joinToString("\n")
        // the rules GameEngine and GameFragment apply
        listOf("۱۰ امتیاز", "امتیازی ندارد", "دو گزینه نادرست", "۵ امتیاز", "یک درجه بالا", "یک درجه پایین", "۰ تا ۵", "مرحله بعد باز")
            .forEach { assertTrue(it, it in help) }
    }
}

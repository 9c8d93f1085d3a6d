/*
 * Checks the league screen's ranking against scores sent straight to the server, under two
 * periods. The rival's 50 is stamped ten days back by moving the server's clock, then the rival
 * gets 10 and the logged-in user 20 at the current time. The default view is expected to add the
 * rival's scores to 60 and rank them above 20, while the this-week tab counts only the recent
 * scores, putting 20 above 10.
 */
package ir.welrovio.game

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.ui.home.HomeFragment
import ir.welrovio.game.ui.leaderboard.LeaderboardFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaderboardTest {

    @Test
    fun leagueCardListsPlayersByScoreAndPeriod() {
        val rival = uniqueName("rival")
        val rivalId = registerUser(rival)
        val now = System.currentTimeMillis()
        try {
            // 86,400,000 ms is one day, so this score is stamped ten days back; the finally
            // restores the real clock.
            server.clock = { now - 10 * 86_400_000L }
            api("submitScore", json("userId" to rivalId, "score" to 50))
        } finally {
            server.clock = System::currentTimeMillis
        }
        api("submitScore", json("userId" to rivalId, "score" to 10))
        val (activity, id) = launchLoggedIn()
        api("submitScore", json("userId" to id, "score" to 20))
        val me = PreferencesManager.getDisplayName()

        activity.click(R.id.cardWelrovioLeague)
        activity.waitForScreen<LeaderboardFragment>()
        val list = activity.view<ViewGroup>(R.id.containerLeaderboard)
        // each row: rank, name, score
        fun rows() = (0 until list.childCount).mapNotNull { i ->
            (list.getChildAt(i) as? ViewGroup)?.let { r -> (0 until 3).map { (r.getChildAt(it) as TextView).text.toString() } }
        }
        // Keeps only this test's two players; the current user's row carries a suffix after the
        // display name.
        fun order() = rows().map { it[1] to it[2] }.filter { it.first in setOf(rival, "$me (شما)") }
        fun loaded() = activity.view<View>(R.id.progressLeaderboard).visibility == View.GONE
        // The list fills later, so this waits for the spinner to be gone and rows to be present.
        waitUntil { loaded() && rows().isNotEmpty() }
        assertEquals(listOf(rival to "60", "$me (شما)" to "20"), order())
        // Ranks run 1, 2, 3 … with no gaps.
        assertEquals(rows().indices.map { "${it + 1}" }, rows().map { it[0] })

        activity.view<TabLayout>(R.id.tabPeriods).getTabAt(2)!!.select() // this week
        // Waits until the new period's rows have replaced the old ranking.
        waitUntil { loaded() && order().firstOrNull()?.second == "20" }
        assertEquals(listOf("$me (شما)" to "20", rival to "10"), order())

        activity.click(R.id.btnBack)
        activity.waitForScreen<HomeFragment>()
    }
}

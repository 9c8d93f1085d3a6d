package ir.welrovio.game

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.welrovio.game.ui.MainActivity
import ir.welrovio.game.ui.announcements.AnnouncementsFragment
import ir.welrovio.game.ui.home.HomeFragment
import ir.welrovio.game.ui.settings.SettingsFragment
import ir.welrovio.game.util.JalaliDate
import java.text.SimpleDateFormat
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnnouncementsTest {

    private fun clearAnnouncements() = api("getAllAnnouncements", query = mapOf("userId" to "0"))["announcements"].asJsonArray
        .forEach { admin("adminDeleteAnnouncement", "announcementId" to it.asJsonObject["id"].asInt) }

    /** Launches, waits for home, and returns the settings badge once every start-up request has answered. */
    private fun launchToBadge(): Pair<MainActivity, BadgeDrawable> {
        val activity = launch().get()
        activity.waitForScreen<HomeFragment>()
        val nav = activity.view<BottomNavigationView>(R.id.bottomNavigationView)
        waitUntil { nav.getBadge(R.id.nav_settings) != null && activity.lifecycleScope.coroutineContext.job.children.none() }
        return activity to nav.getBadge(R.id.nav_settings)!!
    }

    private fun MainActivity.openAnnouncements(): LinearLayout {
        view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.nav_settings
        waitForScreen<SettingsFragment>()
        click(R.id.rowMenuAnnouncements)
        waitForScreen<AnnouncementsFragment>()
        waitUntil { view<View>(R.id.tvAnnouncementsFullLoading).visibility == View.GONE }
        return view(R.id.announcementsFullContainer)
    }

    @Test
    fun announcementsListWithJalaliDatesAndClearTheBadge() {
        val name = uniqueName()
        storeSession(registerUser(name), name)
        clearAnnouncements()
        try {
            // none sent: no badge, and the screen shows its empty text
            var (activity, badge) = launchToBadge()
            assertFalse(badge.isVisible)
            assertEquals(0, activity.openAnnouncements().childCount)
            assertEquals(View.VISIBLE, activity.view<View>(R.id.tvAnnouncementsFullEmpty).visibility)

            val sent = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2025-03-20 10:30:00")!!.time
            server.clock = { sent }
            admin("adminSendAnnouncement", "text" to "first news")
            server.clock = { sent + 86_400_000L }
            admin("adminSendAnnouncement", "text" to "second news")

            // two sent: the next launch carries the badge; the screen lists both, newest first, in Jalali
            launchToBadge().let { activity = it.first; badge = it.second }
            assertTrue(badge.isVisible)
            val list = activity.openAnnouncements()
            val shown = (0 until list.childCount).map { i ->
                list.getChildAt(i).let {
                    it.findViewById<TextView>(R.id.tvAnnouncementText).text.toString() to
                        it.findViewById<TextView>(R.id.tvAnnouncementDate).text.toString()
                }
            }
            assertEquals(listOf("second news" to "1404/01/01 10:30", "first news" to "1403/12/30 10:30"), shown)
            waitUntil { !badge.isVisible }

            // gone on the next launch too, until a new one is sent
            assertFalse(launchToBadge().second.isVisible)
            admin("adminSendAnnouncement", "text" to "third news")
            assertTrue(launchToBadge().second.isVisible)
        } finally {
            server.clock = System::currentTimeMillis
            clearAnnouncements()
        }
    }

    @Test
    fun jalaliDateConversion() {
        // Nowruz 1403 fell on 20 March 2024, after a common year's 29-day Esfand
        assertEquals("1402/12/29 23:59", JalaliDate.format("2024-03-19 23:59:59"))
        assertEquals("1403/01/01 00:00", JalaliDate.format("2024-03-20 00:00:00"))
        // 1403 is a leap year: Esfand has a 30th day (20 March 2025) and Nowruz 1404 is 21 March;
        // the Gregorian leap day lands in 1402
        assertEquals("1403/12/30", JalaliDate.format("2025-03-20"))
        assertEquals("1404/01/01", JalaliDate.format("2025-03-21"))
        assertEquals("1402/12/10", JalaliDate.format("2024-02-29"))
        // the second half of the year has 30-day months: Mehr 1 after 31 Shahrivar, Dey 1 after 30 Azar
        assertEquals("1403/07/01 08:05", JalaliDate.format("2024-09-22 08:05:00"))
        assertEquals("1404/10/01", JalaliDate.format("2025-12-22"))
        // unreadable input comes back as it was
        for (bad in listOf("", "yesterday", "2024-13-01 10:00:00", "20/03/2024")) assertEquals(bad, JalaliDate.format(bad))
    }
}

/*
 * Checks where the app goes at launch from the stored session and the server's state. No session
 * or an unknown user leads to login, a valid session leads home through the splash, a disabled
 * game shows maintenance, and a missing server or network shows no-internet. A section switched
 * off on the server is greyed and answers clicks with a dialog. loggedIn() registers a user and
 * stores its session so a launch can get past login; server-wide switches are turned back on in
 * finally blocks.
 */
package ir.welrovio.game

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.ui.home.HomeFragment
import ir.welrovio.game.ui.login.LoginFragment
import ir.welrovio.game.ui.status.MaintenanceFragment
import ir.welrovio.game.ui.status.NoInternetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {

    private fun loggedIn(): String = uniqueName().also { storeSession(registerUser(it), it) }

    @Test
    fun freshLaunchShowsLogin() {
        val activity = launch().get()
        activity.waitForScreen<LoginFragment>()
    }

    @Test
    fun storedSessionOfUnknownUserLogsOutToLogin() {
        // The server knows no user with this id, so the launch must clear the session.
        storeSession("no-such-user", "ghost")
        launch().get().waitForScreen<LoginFragment>()
        assertFalse(PreferencesManager.isLoggedIn())
    }

    @Test
    fun storedSessionReachesHomeThroughSplashWithServerStateSynced() {
        val name = uniqueName()
        val id = registerUser(name)
        // State stored on the server before launch; the splash's sync must bring score 42 into
        // local state and onto home.
        api("save", json("userId" to id, "state" to json("score" to 42, "totalAnswered" to 4, "correctAnswered" to 3)))
        storeSession(id, name)
        val (activity, shown) = launchTraced()
        activity.waitForScreen<HomeFragment>()
        assertEquals(listOf("SplashFragment", "HomeFragment"), shown.take(2))
        assertEquals(42, PreferencesManager.loadGameState().score)
        assertEquals("42", activity.view<TextView>(R.id.tvHomeScore).text.toString())
        assertEquals(View.VISIBLE, activity.view<View>(R.id.bottomNavigationView).visibility)
    }

    @Test
    fun disabledGameShowsMaintenanceWhoseButtonsOpenAdminTabOrRetry() {
        loggedIn()
        admin("adminSetGameEnabled", "enabled" to false)
        try {
            val activity = launch().get()
            activity.waitForScreen<MaintenanceFragment>()
            assertEquals(View.GONE, activity.view<View>(R.id.bottomNavigationView).visibility)
            activity.click(R.id.btnMaintenanceAdmin)
            activity.waitForScreen<LoginFragment>()
            // The maintenance admin button opens login on the admin tab, index 2, with only the
            // admin form shown.
            assertEquals(2, activity.view<TabLayout>(R.id.tabLayoutLogin).selectedTabPosition)
            assertEquals(View.VISIBLE, activity.view<View>(R.id.formAdmin).visibility)
            assertEquals(View.GONE, activity.view<View>(R.id.formLogin).visibility)

            // A second launch while still disabled; once the game is enabled again, Retry reaches
            // home without relaunching.
            val again = launch().get()
            again.waitForScreen<MaintenanceFragment>()
            admin("adminSetGameEnabled", "enabled" to true)
            again.click(R.id.btnMaintenanceRetry)
            again.waitForScreen<HomeFragment>()
        } finally {
            admin("adminSetGameEnabled", "enabled" to true)
        }
    }

    @Test
    fun unreachableServerShowsNoInternetUntilTheServerAnswersAgain() {
        loggedIn()
        server.stop()
        try {
            val activity = launch().get()
            activity.waitForScreen<NoInternetFragment>()
            activity.click(R.id.btnNoInternetRetry)
            // The first retry fails while the server is stopped.
            waitUntil { ShadowToast.getTextOfLatestToast() == "هنوز اتصال برقرار نیست" }
            // The server answers again, but the device has no network.
            server.start()
            val connectivity = activity.getSystemService(ConnectivityManager::class.java)
            val network = connectivity.activeNetworkInfo
            // With no active network the device looks offline even though the server answers, so
            // this retry must give a second toast and stay put.
            shadowOf(connectivity).setActiveNetworkInfo(null)
            activity.click(R.id.btnNoInternetRetry)
            waitUntil { ShadowToast.shownToastCount() == 2 }
            assertTrue(activity.screen() is NoInternetFragment)
            // Putting the saved network back lets the next retry reach home.
            shadowOf(connectivity).setActiveNetworkInfo(network)
            activity.click(R.id.btnNoInternetRetry)
            activity.waitForScreen<HomeFragment>()
            // The route's own probe and status check are over once it sets up the badge.
            waitUntil { activity.view<BottomNavigationView>(R.id.bottomNavigationView).getBadge(R.id.nav_settings) != null }

            // The watcher: the server goes away while home shows, and comes back.
            server.stop()
            // Each watch() runs one connection check against the current server state.
            watch()
            activity.waitForScreen<NoInternetFragment>()
            server.start()
            watch()
            activity.waitForScreen<HomeFragment>()
        } finally {
            // runCatching because the server may already be running here.
            runCatching { server.start() }
        }
    }

    @Test
    fun sectionDisabledOnServerIsGreyedAndShowsUnavailableDialog() {
        loggedIn()
        admin("adminSaveSectionSettings", "sectionSettings" to json("stats" to false))
        try {
            val activity = launch().get()
            activity.waitForScreen<HomeFragment>()
            val menu = activity.view<BottomNavigationView>(R.id.bottomNavigationView).menu
            // A disabled section's icon gets a tint list, while an enabled one keeps none.
            assertNotNull(menu.findItem(R.id.nav_stats).iconTintList)
            assertNull(menu.findItem(R.id.nav_help).iconTintList)
            // Clicking the disabled item shows the unavailable dialog and leaves home on screen.
            activity.click(R.id.nav_stats)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("این صفحه فعلا در دسترس نیست", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertTrue(activity.screen() is HomeFragment)
        } finally {
            admin("adminSaveSectionSettings", "sectionSettings" to json("stats" to true))
        }
    }
}

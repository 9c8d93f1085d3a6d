/*
 * Robolectric tests that drive MainActivity's admin panel against the shared stub server and check
 * each UI action by asking the server directly. The first test covers the user list's order,
 * search and hide toggle, then adding, banning, unbanning, editing and deleting a user. The second
 * covers the switches, announcements and admin logout, then launches as a plain user to see their
 * effect, and restores server-wide state in its finally block.
 */
package ir.welrovio.game

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.materialswitch.MaterialSwitch
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.ui.MainActivity
import ir.welrovio.game.ui.admin.AdminPanelFragment
import ir.welrovio.game.ui.announcements.AnnouncementsFragment
import ir.welrovio.game.ui.home.HomeFragment
import ir.welrovio.game.ui.login.LoginFragment
import ir.welrovio.game.ui.settings.SettingsFragment
import ir.welrovio.game.ui.status.MaintenanceFragment
import ir.welrovio.game.util.JalaliDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdminPanelTest {

    /**
     * Reassigned by openPanel and by later launches; the view helpers below read through it, so
     * they look at the latest activity assigned here.
     */
    private lateinit var activity: MainActivity

    /** A stored admin: the launch opens the panel. */
    private fun openPanel() {
        PreferencesManager.setAdminUser(ADMIN_USER)
        PreferencesManager.setAdminPass(ADMIN_PASS)
        PreferencesManager.setAdmin(true)
        // setup runs the activity to resumed, and waitForScreen then pumps the main looper until
        // the panel's view exists.
        activity = launch().get()
        activity.waitForScreen<AdminPanelFragment>()
    }

    private val ViewGroup.kids get() = (0 until childCount).map { getChildAt(it) }
    /**
     * Every child of the container is cast to ViewGroup, so a child that is not a group would
     * throw.
     */
    private fun rows(id: Int) = activity.view<ViewGroup>(id).kids.map { it as ViewGroup }
    private fun ViewGroup.text() = (getChildAt(0) as TextView).text.toString()
    private fun userRow(name: String) = rows(R.id.usersContainer).find { it.text().contains("(@$name)") }
    private fun shownUsers() = rows(R.id.usersContainer).map { it.text().substringAfter("(@").removeSuffix(")") }
    /**
     * When the row is missing, the null text becomes the string "null", so the startsWith checks
     * keep waiting instead of throwing.
     */
    private fun status(name: String) = (userRow(name)?.getChildAt(1) as TextView?)?.text.toString()
    private fun press(row: ViewGroup, label: String) {
        row.all().first { it is Button && it.text == label }.performClick()
        // waitUntil { true } pumps the main looper once, letting the click's queued work run.
        waitUntil { true }
    }
    /**
     * The walk is depth-first with the parent before its children, so first in press picks the
     * earliest matching button in layout order.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.kids?.flatMap { it.all() } ?: emptyList())
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun confirm() { dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); waitUntil { true } }
    private fun dialogFields() = dialog().window!!.decorView.all().filterIsInstance<EditText>()
    /**
     * This asks the stub server itself, so the check does not depend on what the panel shows.
     */
    private fun canLogIn(name: String, password: String) = api("login", json("username" to name, "password" to password))["success"].asBoolean
    private fun search(text: String) { activity.view<EditText>(R.id.etAdminUserSearch).setText(text); waitUntil { true } }

    @Test
    fun panelListsUsersNewestFirstAndManagesThem() {
        val tag = uniqueName("adm")
        // The users are registered before the launch, so the panel's first load already holds all
        // ten.
        val names = (0..9).map { "$tag-$it" }.onEach { registerUser(it) }
        // The hook runs on the server's request threads while the test reads the list afterwards,
        // hence a thread-safe list.
        val targets = java.util.concurrent.CopyOnWriteArrayList<String>()
        // The hook returns false, so each request is only recorded, never dropped.
        intercepting({ targets += it; false }) {
            openPanel()
            waitUntil { userRow(names.last()) != null }
        }
        // the admin password travels in request bodies, never in a URL
        assertTrue(targets.any { "adminGetUsers" in it } && targets.none { ADMIN_PASS in it })
        val all = admin("adminGetUsers").getAsJsonArray("users").map { it.asJsonObject["username"].asString }
        assertEquals(all.reversed(), shownUsers())
        assertEquals("تعداد کاربران: ${all.size}", activity.view<TextView>(R.id.tvUsersCount).text.toString())
        search(tag)
        assertEquals(names.reversed(), shownUsers())
        search(names[3])
        // An exact name narrows the list to one row, since the ten names differ only in their
        // final digit.
        assertEquals(listOf(names[3]), shownUsers())
        search("")
        activity.click(R.id.btnToggleUsers)
        assertEquals(View.GONE, activity.view<View>(R.id.usersContainer).visibility)
        activity.click(R.id.btnToggleUsers)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.usersContainer).visibility)

        val added = "$tag-new"
        activity.click(R.id.btnAddUser)
        // Only fields 0 and 2 are filled here; the edit dialog below fills fields 1 and 2.
        dialogFields().let { it[0].setText(added); it[2].setText("pw5678") }
        confirm()
        waitUntil { userRow(added) != null }
        assertEquals(added, shownUsers().first())
        assertTrue(canLogIn(added, "pw5678"))

        // Ban and unban are each confirmed twice: by the row's status text and by a real login
        // attempt.
        press(userRow(added)!!, "مسدود")
        waitUntil { status(added).startsWith("مسدود ·") }
        assertFalse(canLogIn(added, "pw5678"))
        press(userRow(added)!!, "رفع مسدودی")
        waitUntil { status(added).startsWith("فعال ·") }
        assertTrue(canLogIn(added, "pw5678"))

        press(userRow(added)!!, "ویرایش")
        dialogFields().let { it[1].setText("Renamed"); it[2].setText("pw9999") }
        confirm()
        waitUntil { userRow(added)?.text()?.startsWith("Renamed") == true }
        assertTrue(canLogIn(added, "pw9999"))

        // Deleting asks for confirmation before the row and the account go.
        press(userRow(added)!!, "حذف")
        confirm()
        waitUntil { userRow(added) == null }
        assertFalse(canLogIn(added, "pw9999"))

        activity.click(R.id.btnAdminBack)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun panelSwitchesAnnouncementsAndLogoutReachUsers() {
        val user = uniqueName()
        val userId = registerUser(user)
        // Read straight from the server with an empty userId, both to clear leftovers and to get
        // the newest timestamp.
        fun announcements() = api("getAllAnnouncements", query = mapOf("userId" to "")).getAsJsonArray("announcements").map { it.asJsonObject }
        announcements().forEach { admin("adminDeleteAnnouncement", "announcementId" to it["id"].asInt) }
        val first = uniqueName("note")
        val second = uniqueName("note")
        try {
            openPanel()
            val sw = { id: Int -> activity.view<MaterialSwitch>(id) }
            // Waits for the switches to load the server's values, which are all on at this point.
            waitUntil { sw(R.id.swGameEnabled).isChecked && sw(R.id.swResults).isChecked && sw(R.id.swStats).isChecked }
            waitUntil { activity.view<View>(R.id.tvAdminAnnouncementsEmpty).visibility == View.VISIBLE }

            // A refused change puts its switch back.
            PreferencesManager.setAdminPass("wrong-pass")
            activity.click(R.id.swGameEnabled)
            waitUntil { ShadowToast.getTextOfLatestToast() == "دسترسی غیرمجاز" && sw(R.id.swGameEnabled).isChecked }
            PreferencesManager.setAdminPass(ADMIN_PASS)

            activity.click(R.id.swStats)
            activity.click(R.id.swResults)
            activity.click(R.id.swGameEnabled)
            // Four toasts in all: the refusal's toast plus one per accepted change.
            waitUntil { ShadowToast.shownToastCount() == 4 }
            val settings = api("getSettings")["settings"].asJsonObject
            assertFalse(api("getGameStatus")["enabled"].asBoolean || settings["resultsEnabled"].asBoolean)
            // Only the stats section is switched off; home, help, dict and settings stay on.
            assertEquals(listOf(true, false, true, true, true), listOf("home", "stats", "help", "dict", "settings").map {
                settings["sectionSettings"].asJsonObject[it].asBoolean
            })

            activity.click(R.id.btnSendAnnouncement)
            assertEquals("متن اطلاعیه را وارد کن", ShadowToast.getTextOfLatestToast())
            for (text in listOf(first, second)) {
                activity.view<EditText>(R.id.etAnnouncementText).setText(text)
                activity.click(R.id.btnSendAnnouncement)
                // Each send is awaited until it tops the list, so the list ends up newest first.
                waitUntil { rows(R.id.adminAnnouncementsContainer).firstOrNull()?.text()?.startsWith(text) == true }
            }
            assertEquals(View.GONE, activity.view<View>(R.id.tvAdminAnnouncementsEmpty).visibility)
            val newest = announcements().first()
            // A row shows the text, a line break, then the timestamp as JalaliDate formats it.
            assertEquals("$second\n${JalaliDate.format(newest["timestamp"].asString)}", rows(R.id.adminAnnouncementsContainer)[0].text())
            assertTrue(rows(R.id.adminAnnouncementsContainer)[1].text().startsWith(first))
            press(rows(R.id.adminAnnouncementsContainer)[1], "حذف")
            waitUntil { rows(R.id.adminAnnouncementsContainer).size == 1 }

            // Logout clears the admin flag and the stored admin password, and a fresh launch then
            // still opens login.
            activity.click(R.id.btnAdminLogout)
            activity.waitForScreen<LoginFragment>()
            assertFalse(PreferencesManager.isAdmin())
            assertEquals("", PreferencesManager.getAdminPass())
            launch().get().waitForScreen<LoginFragment>()

            // What a user sees: maintenance while the game is off, then the sections, results and announcements.
            storeSession(userId, user)
            // With the game still off, a stored user session lands on the maintenance screen.
            launch().get().waitForScreen<MaintenanceFragment>()
            admin("adminSetGameEnabled", "enabled" to true)
            activity = launch().get()
            activity.waitForScreen<HomeFragment>()
            assertEquals(View.GONE, activity.view<View>(R.id.cardWelrovioLeague).visibility)
            val nav = activity.view<BottomNavigationView>(R.id.bottomNavigationView)
            waitUntil { nav.getBadge(R.id.nav_settings)?.isVisible == true }
            // With stats off, the tab shows a dialog and the screen stays on home.
            activity.click(R.id.nav_stats)
            assertTrue(dialog().isShowing)
            assertTrue(activity.screen() is HomeFragment)
            activity.click(R.id.nav_settings)
            activity.waitForScreen<SettingsFragment>()
            activity.click(R.id.rowMenuAnnouncements)
            activity.waitForScreen<AnnouncementsFragment>()
            waitUntil { rows(R.id.announcementsFullContainer).isNotEmpty() }
            val texts = rows(R.id.announcementsFullContainer).flatMap { it.all() }.filterIsInstance<TextView>().map { it.text.toString() }
            assertTrue(second in texts)
            // Only the note left undeleted reaches the user's list.
            assertFalse(first in texts)
        } finally {
            admin("adminSetGameEnabled", "enabled" to true)
            admin("adminSetResultsEnabled", "enabled" to true)
            admin("adminSaveSectionSettings", "sectionSettings" to json("stats" to true))
            announcements().forEach { admin("adminDeleteAnnouncement", "announcementId" to it["id"].asInt) }
        }
    }
}

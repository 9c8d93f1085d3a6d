/*
 * Covers the settings tab and its sub-screens for a newly registered user with a stored session.
 * The tests walk each menu row and back, check the contact screen's intents and the logout
 * confirmation, keep the two speech switches across a relaunch and check their effect in a game,
 * and change the display name and password against the server. start() registers, stores the
 * session, launches and waits for home; openSettings() then selects the settings item in the
 * bottom navigation.
 */
package ir.welrovio.game

import android.content.DialogInterface
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.materialswitch.MaterialSwitch
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.ui.MainActivity
import ir.welrovio.game.ui.announcements.AnnouncementsFragment
import ir.welrovio.game.ui.game.GameFragment
import ir.welrovio.game.ui.home.HomeFragment
import ir.welrovio.game.ui.login.LoginFragment
import ir.welrovio.game.ui.settings.AccountFragment
import ir.welrovio.game.ui.settings.ContactFragment
import ir.welrovio.game.ui.settings.SettingsDetailFragment
import ir.welrovio.game.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun start(): MainActivity {
        val name = uniqueName()
        storeSession(registerUser(name), name)
        return launch().get().also { it.waitForScreen<HomeFragment>() }
    }

    private fun MainActivity.openSettings(): SettingsFragment {
        view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.nav_settings
        return waitForScreen()
    }

    @Test
    fun rowsOpenTheirScreensContactStartsIntentsAndLogoutAsks() {
        val activity = start()
        activity.openSettings()
        // The results row is hidden in this setup.
        assertEquals(View.GONE, activity.view<View>(R.id.rowMenuResults).visibility)
        // Each entry is the row to click, the screen it must open and the button that leads back.
        val rows = listOf(
            Triple(R.id.rowMenuAccount, AccountFragment::class.java, R.id.btnAccountBack),
            Triple(R.id.rowMenuAnnouncements, AnnouncementsFragment::class.java, R.id.btnAnnouncementsBack),
            Triple(R.id.rowMenuSettings, SettingsDetailFragment::class.java, R.id.btnSettingsDetailBack),
            Triple(R.id.rowMenuContact, ContactFragment::class.java, R.id.btnBack)
        )
        for ((row, screen, back) in rows) {
            activity.click(row)
            // Checked with isInstance because the expected screen differs for each row.
            waitUntil { screen.isInstance(activity.screen()) }
            if (screen == ContactFragment::class.java) {
                // The application shadow records started activities, and nextStartedActivity hands
                // them back one at a time in order.
                val app = shadowOf(activity.application)
                activity.click(R.id.btnEmail)
                val mail = app.nextStartedActivity
                assertEquals(Intent.ACTION_SENDTO, mail.action)
                assertEquals("mailto:${ContactFragment.CONTACT_EMAIL}", mail.dataString)
                activity.click(R.id.btnWebsite)
                val web = app.nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, web.action)
                assertEquals(ContactFragment.WEBSITE_URL, web.dataString)
            }
            activity.click(back)
            activity.waitForScreen<SettingsFragment>()
        }

        // logout asks first; cancelling keeps the session, confirming shows login
        activity.click(R.id.btnLogout)
        // The negative button cancels, so the session and the screen must stay as they were.
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(PreferencesManager.isLoggedIn())
        assertTrue(activity.screen() is SettingsFragment)
        activity.click(R.id.btnLogout)
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.waitForScreen<LoginFragment>()
        assertFalse(PreferencesManager.isLoggedIn())
    }

    @Test
    fun speechSwitchesSurviveRelaunchAndTakeEffectInGame() {
        val name = uniqueName()
        storeSession(registerUser(name), name)
        // The controller is kept so this activity can be taken through its lifecycle before the
        // relaunch.
        val first = launch()
        var activity = first.get().also { it.waitForScreen<HomeFragment>() }
        // Reports successful init to the app's speech listener so the speech checks below can
        // pass.
        tts().onInitListener.onInit(TextToSpeech.SUCCESS)

        // Goes home through the bottom navigation, opens the level map and clicks the first
        // stage's tile.
        fun MainActivity.playStageOne(): GameFragment {
            view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.nav_home
            waitForScreen<HomeFragment>()
            click(R.id.btnHomeLevels)
            view<View>(R.id.levelGridContainer).findViewWithTag<View>(0).performClick()
            return waitForScreen()
        }
        fun MainActivity.openSwitches(): Pair<MaterialSwitch, MaterialSwitch> {
            openSettings()
            click(R.id.rowMenuSettings)
            waitForScreen<SettingsDetailFragment>()
            return view<MaterialSwitch>(R.id.swAutoSpeak) to view<MaterialSwitch>(R.id.swSpeakButton)
        }

        // both on by default: the question speaks its word, and the speak button shows and speaks
        activity.playStageOne()
        val word = activity.view<TextView>(R.id.tvCurrentWord).text.toString()
        assertEquals(word, tts().lastSpokenText)
        // Cleared so the check after the speak button proves that the button spoke.
        tts().clearLastSpokenText()
        assertEquals(View.VISIBLE, activity.view<View>(R.id.btnSpeak).visibility)
        activity.click(R.id.btnSpeak)
        assertEquals(word, tts().lastSpokenText)
        activity.onBackPressedDispatcher.onBackPressed()

        var (autoSpeak, speakButton) = activity.openSwitches()
        assertTrue(autoSpeak.isChecked && speakButton.isChecked)
        // Each click flips a switch, turning both off.
        autoSpeak.performClick()
        speakButton.performClick()

        // a relaunch shows them off, and the game neither speaks nor shows the button
        first.pause().stop().destroy()
        activity = launch().get().also { it.waitForScreen<HomeFragment>() }
        // Reassigns the two variables to the new activity's switches.
        activity.openSwitches().let { (a, s) -> autoSpeak = a; speakButton = s }
        assertFalse(autoSpeak.isChecked || speakButton.isChecked)
        // Cleared so a null after entering the stage shows nothing was spoken.
        tts().clearLastSpokenText()
        activity.playStageOne()
        assertEquals(View.GONE, activity.view<View>(R.id.btnSpeak).visibility)
        assertNull(tts().lastSpokenText)
    }

    @Test
    fun accountChangesDisplayNameAndPassword() {
        val activity = start()
        val name = PreferencesManager.getUsername()
        val userId = PreferencesManager.getUserId()
        activity.openSettings()
        activity.click(R.id.rowMenuAccount)
        activity.waitForScreen<AccountFragment>()
        assertEquals(name, activity.view<TextView>(R.id.tvUsername).text.toString())
        // Reads the display name stored on the server for this user.
        fun serverName() = api("get", query = mapOf("userId" to userId))["gameData"].asJsonObject["displayName"].asString
        // Waits for the exact toast, then resets so the next call can't match one already shown.
        fun toastAfter(button: Int, expected: String) {
            activity.click(button)
            waitUntil { ShadowToast.getTextOfLatestToast() == expected }
            ShadowToast.reset()
        }
        fun type(id: Int, text: String) = activity.view<EditText>(id).setText(text)

        // a display name under 3 characters is refused and sent nowhere; a longer one is saved both sides
        type(R.id.etDisplayName, " ab ")
        toastAfter(R.id.btnUpdateDisplayName, "نام نمایشی باید حداقل ۳ حرف باشد")
        assertEquals(name, serverName())
        type(R.id.etDisplayName, "Sara")
        toastAfter(R.id.btnUpdateDisplayName, "نام نمایشی ذخیره شد")
        assertEquals("Sara", PreferencesManager.getDisplayName())
        assertEquals("Sara", activity.view<TextView>(R.id.tvUsername).text.toString())
        assertEquals("Sara", serverName())

        // a short or unmatched new password is refused before sending; a wrong current one by the server
        val invalid = "رمز فعلی و رمز جدید (حداقل ۴ حرف) را درست وارد کن"
        fun change(current: String, new: String, confirm: String, expected: String) {
            type(R.id.etCurrentPassword, current)
            type(R.id.etNewPassword, new)
            type(R.id.etConfirmPassword, confirm)
            toastAfter(R.id.btnChangePassword, expected)
        }
        // Cases in order: new password too short, confirmation differs, current password empty,
        // then a wrong current password the server refuses, then a valid change.
        change("pass1234", "abc", "abc", invalid)
        change("pass1234", "abcd", "abce", invalid)
        change("", "abcd", "abcd", invalid)
        change("wrong", "abcd", "abcd", "رمز فعلی اشتباه است")
        change("pass1234", "abcd", "abcd", "رمز عبور تغییر کرد")
        // A successful change clears the new-password field.
        assertEquals("", activity.view<EditText>(R.id.etNewPassword).text.toString())
        val login = { pass: String -> api("login", json("username" to name, "password" to pass))["success"].asBoolean }
        // After the change the old password no longer logs in and the new one does.
        assertFalse(login("pass1234"))
        assertTrue(login("abcd"))
    }
}

/*
 * Exercises the login screen's three tabs, for user login, registration and admin, through a
 * launched MainActivity. The tests check client-side validation, server replies shown as toasts,
 * what PreferencesManager stores, and the route onward to home or the admin panel. Expected server
 * messages come from sending the same request straight through api rather than from fixed text.
 * The admin test goes on to stop and restart the server, checking that watch() moves the app to
 * the no-internet screen and back home.
 */
package ir.welrovio.game

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.ui.MainActivity
import ir.welrovio.game.ui.admin.AdminPanelFragment
import ir.welrovio.game.ui.home.HomeFragment
import ir.welrovio.game.ui.login.LoginFragment
import ir.welrovio.game.ui.status.NoInternetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Each test sets this before calling the helpers; reading it earlier throws.
     */
    private lateinit var activity: MainActivity

    /**
     * Index 0 is login, 1 registration and 2 admin; the wait ends when that tab's form is visible.
     */
    private fun openTab(index: Int) {
        activity.waitForScreen<LoginFragment>()
        activity.view<TabLayout>(R.id.tabLayoutLogin).getTabAt(index)!!.view.performClick()
        waitUntil { activity.view<View>(listOf(R.id.formLogin, R.id.formRegister, R.id.formAdmin)[index]).visibility == View.VISIBLE }
    }

    private fun fill(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> activity.view<EditText>(id).setText(text) }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun registeringLogsInAndReachesHomeThroughSplash() {
        // Also gives the names of the screens shown, in order.
        val (a, shown) = launchTraced()
        activity = a
        // Every password field must mask its input.
        for (id in listOf(R.id.etLoginPassword, R.id.etRegPassword, R.id.etRegConfirm, R.id.etAdminPassword)) {
            assertTrue(activity.view<EditText>(id).transformationMethod is PasswordTransformationMethod)
        }
        openTab(1)
        val name = uniqueName()
        fill(R.id.etRegUsername to name, R.id.etRegPassword to "pass1234", R.id.etRegConfirm to "pass1234")
        activity.click(R.id.btnRegister)
        activity.waitForScreen<HomeFragment>()
        // Registering leads through the splash before home.
        assertEquals(listOf("LoginFragment", "SplashFragment", "HomeFragment"), shown.take(3))
        assertTrue(PreferencesManager.isLoggedIn())
        assertEquals(name, PreferencesManager.getUsername())
        // The stored id must match the one the server returns for a fresh login.
        assertEquals(api("login", json("username" to name, "password" to "pass1234"))["userId"].asString, PreferencesManager.getUserId())
    }

    @Test
    fun invalidRegistrationShowsItsMessageAndSendsNothing() {
        activity = launch().get()
        openTab(1)
        val name = uniqueName()
        // Each case is password, confirmation and expected toast: empty fields, too short, and not
        // matching, all under the same name.
        listOf(
            Triple("", "", "نام کاربری و رمز عبور الزامی است"),
            Triple("abc", "abc", "رمز عبور باید حداقل ۴ کاراکتر باشد"),
            Triple("pass1234", "pass4321", "رمز عبور و تکرار آن یکسان نیست"),
        ).forEach { (pass, confirm, message) ->
            fill(R.id.etRegUsername to name, R.id.etRegPassword to pass, R.id.etRegConfirm to confirm)
            activity.click(R.id.btnRegister)
            assertEquals(message, toast())
        }
        // None of the refused attempts may have created the user on the server.
        val users = admin("adminGetUsers").getAsJsonArray("users")
        assertTrue(users.none { it.asJsonObject["username"].asString == name })
        assertTrue(activity.screen() is LoginFragment)
    }

    @Test
    fun loginWithWrongPasswordStaysAndWithRightOneReachesHome() {
        val name = uniqueName()
        registerUser(name)
        activity = launch().get()
        openTab(0)
        fill(R.id.etLoginUsername to name, R.id.etLoginPassword to "wrong-pass")
        activity.click(R.id.btnLogin)
        // The button becoming enabled again is taken as the sign that the login request has
        // finished.
        waitUntil { activity.view<View>(R.id.btnLogin).isEnabled }
        assertEquals(api("login", json("username" to name, "password" to "wrong-pass"))["message"].asString, toast())
        assertTrue(activity.screen() is LoginFragment)
        assertFalse(PreferencesManager.isLoggedIn())

        fill(R.id.etLoginPassword to "pass1234")
        activity.click(R.id.btnLogin)
        activity.waitForScreen<HomeFragment>()
        assertTrue(PreferencesManager.isLoggedIn())
    }

    @Test
    fun adminTabOpensThePanelOnlyWithTheAdminCredentials() {
        activity = launch().get()
        openTab(2)
        fill(R.id.etAdminUsername to ADMIN_USER, R.id.etAdminPassword to "wrong-pass")
        activity.click(R.id.btnAdminLogin)
        // Waits for any toast at all, since nothing else shows that the admin request is done.
        waitUntil { toast() != null }
        assertEquals(api("adminLogin", json("username" to ADMIN_USER, "password" to "wrong-pass"))["message"].asString, toast())
        assertFalse(PreferencesManager.isAdmin())

        fill(R.id.etAdminPassword to ADMIN_PASS)
        activity.click(R.id.btnAdminLogin)
        activity.waitForScreen<AdminPanelFragment>()
        assertTrue(PreferencesManager.isAdmin())
        // The admin password is kept in preferences after a successful admin login.
        assertEquals(ADMIN_PASS, PreferencesManager.getAdminPass())

        // after the admin logs out, a user who logs in goes home again when the server returns
        activity.click(R.id.btnAdminLogout)
        openTab(0)
        val name = uniqueName().also { registerUser(it) }
        fill(R.id.etLoginUsername to name, R.id.etLoginPassword to "pass1234")
        activity.click(R.id.btnLogin)
        activity.waitForScreen<HomeFragment>()
        // watch() runs the connection check; the finally restarts the server so later tests can
        // reach it.
        server.stop()
        try {
            watch()
            activity.waitForScreen<NoInternetFragment>()
        } finally {
            server.start()
        }
        watch()
        activity.waitForScreen<HomeFragment>()
    }
}

package ir.welrovio.game

import ir.welrovio.game.ui.login.LoginFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {

    @Test
    fun freshLaunchShowsLogin() {
        val activity = launch().get()
        activity.waitForScreen<LoginFragment>()
    }
}

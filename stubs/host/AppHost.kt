// Stand-in for the Android device (Robolectric is the host here): the launcher behind the start command.
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import ir.welrovio.game.R
import ir.welrovio.game.ui.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Launches the app as Android would (WelrovioApp, then MainActivity built from the manifest), prints
 * which screen is showing and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        println("Showing: ${screen?.javaClass?.simpleName}")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }

    companion object {
        /** Arguments: the stand-in server's port (0 picks a free one), its admin user and password. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(args.getOrElse(0) { "0" }.toInt(), args.getOrElse(1) { "admin" }, args.getOrElse(2) { "admin123" })
            server.start()
            System.setProperty("welrovio.serverUrl", server.baseUrl)
            System.setProperty("welrovio.dictionaryUrl", server.baseUrl + "api/v2/entries/en/")
            System.setProperty("welrovio.translateUrl", server.baseUrl + "get")
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

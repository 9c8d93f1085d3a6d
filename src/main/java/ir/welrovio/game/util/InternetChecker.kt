package ir.welrovio.game.util

import android.content.Context
import android.net.ConnectivityManager
import ir.welrovio.game.data.api.RetrofitClient
import java.net.HttpURLConnection
import java.net.URL

/**
 * Answers whether the game server is reachable in two steps: first a connected active network,
 * then a plain HTTP request to the server's base URL.
 */
object InternetChecker {

    /** Blocking: a connected network and any HTTP answer from the game server. */
    @Suppress("DEPRECATION")
    fun isInternetFullyAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (cm.activeNetworkInfo?.isConnected != true) return false
        return try {
            val conn = URL(RetrofitClient.BASE_URL).openConnection() as HttpURLConnection
            conn.connectTimeout = 3000
            conn.readTimeout = 3000
            // Reading responseCode sends the request. Any status, even an error one, counts as
            // reachable, while a 3-second timeout or any other exception gives false.
            conn.responseCode
            conn.disconnect()
            true
        } catch (_: Exception) {
            false
        }
    }
}

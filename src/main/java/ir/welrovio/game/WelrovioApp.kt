/*
 * Runs once when the process starts: it stores this Application in a static field, builds a
 * TTSManager and a PreferencesManager from it, then configures the shared Retrofit client.
 */
package ir.welrovio.game

import android.app.Application

import ir.welrovio.game.data.api.RetrofitClient
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.util.TTSManager

class WelrovioApp : Application() {

    lateinit var ttsManager: TTSManager
        private set

    lateinit var preferencesManager: PreferencesManager
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        ttsManager = TTSManager(this)
        // Building PreferencesManager sets its companion's instance, which every static getter and
        // setter there needs.
        preferencesManager = PreferencesManager(this)
        RetrofitClient.initialize()
    }

    companion object {
        lateinit var instance: WelrovioApp
            private set
    }
}

/*
 * Keeps the signed-in user's credentials, role flags, cached game state and boolean settings in
 * one private SharedPreferences file. Building the class stores it in a companion field, and every
 * companion function reads and writes through that field, so one instance must exist before any
 * call (WelrovioApp builds it in onCreate). Writes use apply(), which updates the in-memory values
 * at once and saves to disk in the background. Cached game state is tagged with the user id it was
 * saved under and is dropped when a different user reads it.
 */
package ir.welrovio.game.data.local

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ir.welrovio.game.data.model.GameState

class PreferencesManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("welrovio_prefs", Context.MODE_PRIVATE)

    init {
        // A later construction overwrites this, so the most recently built instance serves every
        // static call.
        instance = this
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_PASSWORD = "password"
        private const val KEY_USERNAME = "username"
        private const val KEY_DISPLAY_NAME = "display_name"
        private const val KEY_IS_LOGGED_IN = "is_logged_in"
        private const val KEY_IS_ADMIN = "is_admin"
        private const val KEY_ADMIN_USER = "admin_user"
        private const val KEY_ADMIN_PASS = "admin_pass"
        private const val KEY_GAME_STATE = "game_state"
        private const val KEY_GAME_STATE_USER = "game_state_user"
        private const val KEY_SECTION_SETTINGS = "section_settings"
        private const val KEY_AUTO_SPEAK = "auto_speak"
        private const val KEY_SHOW_SPEAK_BUTTON = "show_speak_button"
        private const val KEY_RESULTS_ENABLED = "results_enabled"

        private val gson = Gson()
        /**
         * The TypeToken keeps the Map<String, Boolean> type arguments at runtime, which a bare Map
         * class would lose to erasure.
         */
        private val sectionSettingsType = object : TypeToken<Map<String, Boolean>>() {}.type

        private lateinit var instance: PreferencesManager

        /**
         * An absent key reads back as an empty string, never null.
         */
        fun getUserId(): String = instance.prefs.getString(KEY_USER_ID, "") ?: ""
        fun setUserId(value: String) { instance.prefs.edit().putString(KEY_USER_ID, value).apply() }

        fun getPassword(): String = instance.prefs.getString(KEY_PASSWORD, "") ?: ""
        fun setPassword(value: String) { instance.prefs.edit().putString(KEY_PASSWORD, value).apply() }

        fun getUsername(): String = instance.prefs.getString(KEY_USERNAME, "") ?: ""
        fun setUsername(value: String) { instance.prefs.edit().putString(KEY_USERNAME, value).apply() }

        fun getDisplayName(): String = instance.prefs.getString(KEY_DISPLAY_NAME, "") ?: ""
        fun setDisplayName(value: String) { instance.prefs.edit().putString(KEY_DISPLAY_NAME, value).apply() }

        fun isLoggedIn(): Boolean = instance.prefs.getBoolean(KEY_IS_LOGGED_IN, false)
        fun setLoggedIn(value: Boolean) { instance.prefs.edit().putBoolean(KEY_IS_LOGGED_IN, value).apply() }

        fun isAdmin(): Boolean = instance.prefs.getBoolean(KEY_IS_ADMIN, false)
        fun setAdmin(value: Boolean) { instance.prefs.edit().putBoolean(KEY_IS_ADMIN, value).apply() }

        fun getAdminUser(): String = instance.prefs.getString(KEY_ADMIN_USER, "") ?: ""
        fun setAdminUser(value: String) { instance.prefs.edit().putString(KEY_ADMIN_USER, value).apply() }

        fun getAdminPass(): String = instance.prefs.getString(KEY_ADMIN_PASS, "") ?: ""
        fun setAdminPass(value: String) { instance.prefs.edit().putString(KEY_ADMIN_PASS, value).apply() }

        fun saveSectionSettings(map: Map<String, Boolean>) {
            instance.prefs.edit()
                .putString(KEY_SECTION_SETTINGS, gson.toJson(map))
                .apply()
        }

        fun loadSectionSettings(): Map<String, Boolean> {
            // Absent JSON, unparseable JSON or a stored JSON null all yield an empty map, which
            // makes every section count as enabled.
            val json = instance.prefs.getString(KEY_SECTION_SETTINGS, null) ?: return emptyMap()
            return try {
                gson.fromJson(json, sectionSettingsType) ?: emptyMap()
            } catch (e: Exception) {
                emptyMap()
            }
        }

        fun isSectionEnabled(key: String): Boolean {
            val settings = loadSectionSettings()
            // Keys default to enabled: with stored {"a":false}, isSectionEnabled("a") is false and
            // isSectionEnabled("b") is true. Each call parses the stored JSON again.
            return settings[key] ?: true
        }

        /**
         * These three flags default to true when never written, including after logout() has
         * cleared the file.
         */
        fun isAutoSpeakEnabled(): Boolean = instance.prefs.getBoolean(KEY_AUTO_SPEAK, true)
        fun setAutoSpeakEnabled(value: Boolean) { instance.prefs.edit().putBoolean(KEY_AUTO_SPEAK, value).apply() }

        fun isSpeakButtonVisible(): Boolean = instance.prefs.getBoolean(KEY_SHOW_SPEAK_BUTTON, true)
        fun setSpeakButtonVisible(value: Boolean) { instance.prefs.edit().putBoolean(KEY_SHOW_SPEAK_BUTTON, value).apply() }

        fun getResultsEnabled(): Boolean = instance.prefs.getBoolean(KEY_RESULTS_ENABLED, true)
        fun setResultsEnabled(value: Boolean) { instance.prefs.edit().putBoolean(KEY_RESULTS_ENABLED, value).apply() }

        fun saveGameState(gameState: GameState) {
            instance.prefs.edit()
                .putString(KEY_GAME_STATE, gson.toJson(gameState))
                .putString(KEY_GAME_STATE_USER, getUserId())
                .apply()
        }

        fun loadGameState(): GameState {
            val savedUserId = instance.prefs.getString(KEY_GAME_STATE_USER, "") ?: ""
            // If logged in and cached state belongs to a different user, clear it
            if (getUserId().isNotEmpty() && savedUserId.isNotEmpty() && savedUserId != getUserId()) {
                instance.prefs.edit().remove(KEY_GAME_STATE).remove(KEY_GAME_STATE_USER).apply()
                return GameState()
            }
            val json = instance.prefs.getString(KEY_GAME_STATE, null)
            return if (json != null) {
                gson.fromJson(json, GameState::class.java)
            } else {
                GameState()
            }
        }

        fun clearGameState() {
            instance.prefs.edit().remove(KEY_GAME_STATE).remove(KEY_GAME_STATE_USER).apply()
        }

        fun logout() {
            // Removes every key, not only login data: cached game state, section settings and the
            // auto-speak, speak-button and results flags also go back to their defaults.
            instance.prefs.edit().clear().apply()
        }
    }
}

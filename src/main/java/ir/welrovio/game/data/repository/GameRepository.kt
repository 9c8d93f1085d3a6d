package ir.welrovio.game.data.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import ir.welrovio.game.data.api.RetrofitClient
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.data.model.GameState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Repository
 * ─────────────────────────────────────────────────────────────
 * • SharedPreferences  = local cache
 * • Server DB          = remote copy of the game state
 *
 * Rules:
 *   - saveGameState() persists locally, then pushes to the server in the background
 *   - pushToServer() merges app-owned fields of the local state into the server data and sends it up
 *   - fetchFromServer() pulls the server state; syncFromServer() also stores it locally
 */
class GameRepository {

    /**
     * SupervisorJob keeps one failed launch from cancelling the other background pushes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val gson = Gson()

    /** Fields whose values are taken from the local state when merging with server data. */
    private val appOwnedFields = setOf(
        "score", "totalAnswered", "correctAnswered", "wrongAnswered",
        "gamesPlayed", "currentStage", "stageCompleted",
        "wrongWords", "words", "hintsUsed", "gameMode",
    )

    // ─── Local ───────────────────────────────────────────────────────────────

    fun saveGameState(gameState: GameState) {
        // 1. Persist locally (instant)
        PreferencesManager.saveGameState(gameState)
        // 2. Push async to server
        scope.launch { pushToServer(gameState) }
    }

    /** Submit score to the server. */
    fun submitScore(score: Int) {
        val userId = PreferencesManager.getUserId()
        // A missing user or a zero or negative score sends nothing.
        if (userId.isEmpty() || score <= 0) return
        scope.launch {
            try {
                val body = JsonObject().apply {
                    addProperty("userId", userId)
                    addProperty("score", score)
                }
                RetrofitClient.apiService.submitScore(body)
            } catch (_: Exception) { /* non-critical */ }
        }
    }

    fun loadGameState(): GameState? = PreferencesManager.loadGameState()

    /**
     * This always returns true because the server push runs in the background and its result is
     * not awaited.
     */
    suspend fun saveAndReturn(gameState: GameState): Boolean {
        saveGameState(gameState)
        return true
    }

    /**
     * Merge the app-owned fields of the local state into the current server data
     * and push the result. Returns true if the server reports success.
     */
    suspend fun pushToServer(gameState: GameState): Boolean {
        val userId = PreferencesManager.getUserId()
        if (userId.isEmpty()) return false
        return try {
            // 1. Fetch current server game data raw so server-owned fields are kept; a failed
            //    fetch skips the push rather than overwrite them
            val serverRaw = fetchServerGameDataRaw() ?: return false

            // 2. Layer app-owned fields from current local state
            val appRaw = gson.toJsonTree(gameState).asJsonObject
                .entrySet().associate { it.key to it.value }

            // Server keys outside appOwnedFields pass through unchanged, and app-owned keys
            // replace server values. For example, server {score: 5, coins: 3} merged with a local
            // score of 10 gives {score: 10, coins: 3}.
            val merged = serverRaw.toMutableMap()
            for (field in appOwnedFields) {
                // Gson leaves out null properties by default, so a null local field keeps the
                // server's value rather than clearing it.
                appRaw[field]?.let { merged[field] = it }
            }

            // 3. Push merged blob → server
            val response = RetrofitClient.apiService.saveGameState(
                JsonObject().apply {
                    addProperty("userId", userId)
                    add("state", gson.toJsonTree(merged))
                }
            )
            if (!response.isSuccessful) return false
            val body = response.body()
            // A null body counts as failure.
            body?.success == true
        } catch (_: Exception) {
            false
        }
    }

    private suspend fun fetchServerGameDataRaw(): Map<String, Any>? {
        return try {
            val response = RetrofitClient.apiService.getGameStateRaw(PreferencesManager.getUserId())
            // Retrofit gives a null body for non-2xx responses, which counts as a failed fetch.
            val raw = response.body() ?: return null
            val gameData = raw["gameData"]
            if (gameData != null && gameData.isJsonObject) {
                gameData.asJsonObject.entrySet().associate { it.key to it.value }
            } else {
                emptyMap()
            }
        } catch (_: Exception) {
            // Any failure yields null, and pushToServer then sends nothing.
            null
        }
    }

    /**
     * Pull current server state.
     * Returns the server GameState, or null if offline / error.
     */
    suspend fun fetchFromServer(): GameState? {
        val userId = PreferencesManager.getUserId()
        if (userId.isEmpty()) return null
        return try {
            val response = RetrofitClient.apiService.getGameState(userId)
            if (!response.isSuccessful) return null
            response.body()?.gameData
        } catch (_: Exception) {
            null
        }
    }

    /**
     * One-shot sync: fetch from server, overwrite local, return the server state.
     */
    suspend fun syncFromServer(): GameState? {
        val serverState = fetchFromServer() ?: return null
        // This overwrites the local state directly and sends nothing back, unlike saveGameState.
        PreferencesManager.saveGameState(serverState)
        return serverState
    }

    /**
     * Fetch the latest section settings from the server and save them to PreferencesManager.
     * Falls back to the locally stored settings on failure.
     */
    suspend fun fetchSectionSettings(): Map<String, Boolean> {
        return try {
            val response = RetrofitClient.apiService.getSettings()
            if (response.isSuccessful) {
                val body = response.body()
                val settings = body?.settings
                // sectionSettings may be null – fall back to an empty map
                val sections = settings?.sectionSettings ?: emptyMap()
                // A successful response always overwrites the stored sections, even with an empty
                // map.
                PreferencesManager.saveSectionSettings(sections)
                // Only an explicit false disables results, so a missing settings object or flag
                // counts as enabled.
                PreferencesManager.setResultsEnabled(settings?.resultsEnabled != false)
                sections
            } else {
                PreferencesManager.loadSectionSettings()
            }
        } catch (_: Exception) {
            PreferencesManager.loadSectionSettings()
        }
    }

    /** Log out via PreferencesManager. */
    fun logout() {
        PreferencesManager.logout()
    }
}

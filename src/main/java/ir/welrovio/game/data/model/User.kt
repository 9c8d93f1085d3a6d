/*
 * Gson-mapped player profile holding answer counters and per-stage completion flags, with helpers
 * that derive accuracy, completed-stage count and the highest unlocked stage from those fields.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id") val id: String = "",
    @SerializedName("username") val username: String = "",
    @SerializedName("displayName") val displayName: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("blocked") val blocked: Boolean = false,
    @SerializedName("score") val score: Int = 0,
    @SerializedName("totalAnswered") val totalAnswered: Int = 0,
    @SerializedName("correctAnswered") val correctAnswered: Int = 0,
    @SerializedName("wrongAnswered") val wrongAnswered: Int = 0,
    @SerializedName("hintsUsed") val hintsUsed: Int = 0,
    @SerializedName("gamesPlayed") val gamesPlayed: Int = 0,
    @SerializedName("currentStage") val currentStage: Int = 0,
    @SerializedName("stageCompleted") val stageCompleted: List<Boolean> = emptyList(),
    @SerializedName("levelProgress") val levelProgress: Map<String, Int> = emptyMap(),
) {
    /**
     * Percentage of correct answers, e.g. 7 of 10 gives 70f; returns 0f when nothing was answered,
     * avoiding division by zero.
     */
    fun accuracy(): Float =
        if (totalAnswered > 0) correctAnswered.toFloat() / totalAnswered * 100f else 0f

    /**
     * Counts only true entries, so an empty list yields 0 and the first unlocked stage is 1.
     */
    fun completedStages(): Int = stageCompleted.count { it }

    /** Number of completed stages plus one, capped at 200. */
    fun lastUnlockedStage(): Int = (completedStages() + 1).coerceAtMost(GameState.TOTAL_STAGES)
}

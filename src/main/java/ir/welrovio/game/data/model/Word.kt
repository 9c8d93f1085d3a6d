/*
 * Holds one word entry that Gson maps from JSON keys; the three progress values below are
 * recomputed from mastery on each read.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class Word(
    @SerializedName("word") val word: String = "",
    @SerializedName("fa") val fa: String = "",
    @SerializedName("ex") val ex: String = "",
    @SerializedName("mastery") val mastery: Int = 0,
    @SerializedName("pos") val pos: String = "",
    @SerializedName("seen") val seen: Boolean = false,
    @SerializedName("category") val category: String = "",
    @SerializedName("options") val options: List<String> = emptyList()
) {
    /**
     * Completed needs 3 and mastered needs 5, so every mastered word also counts as completed.
     */
    val isCompleted: Boolean get() = mastery >= 3
    val isMastered: Boolean get() = mastery >= 5
    /**
     * Scales mastery against 5, so 3 gives 60f; values above 5 exceed 100.
     */
    val masteryPercentage: Float get() = (mastery.toFloat() / 5f) * 100f
}

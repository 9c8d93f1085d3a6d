/*
 * Holds one player's quiz progress and profile as a Gson-serialised record, plus a fixed
 * curriculum that splits 200 stages into consecutive blocks, one block per level in LEVEL_ORDER.
 * The companion helpers walk LEVEL_ORDER and add up STAGE_SIZES to map a global stage index to a
 * level, or to a word within that level's list. The instance methods read stageCompleted by the
 * same global index and treat indices past its end as not completed. They also adjust per-word
 * mastery in place.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class GameState(
    @SerializedName("score") var score: Int = 0,
    @SerializedName("totalAnswered") var totalAnswered: Int = 0,
    @SerializedName("correctAnswered") var correctAnswered: Int = 0,
    @SerializedName("wrongAnswered") var wrongAnswered: Int = 0,
    @SerializedName("gamesPlayed") var gamesPlayed: Int = 0,
    @SerializedName("currentStage") var currentStage: Int = 0,
    @SerializedName("stageCompleted") var stageCompleted: MutableList<Boolean> = mutableListOf(),
    @SerializedName("wrongWords") var wrongWords: MutableList<String> = mutableListOf(),
    @SerializedName("words") var words: MutableList<Word> = mutableListOf(),
    @SerializedName("username") var username: String = "",
    @SerializedName("displayName") var displayName: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("blocked") var blocked: Boolean = false,
    @SerializedName("hintsUsed") var hintsUsed: Int = 0,
    @SerializedName("gameMode") var gameMode: String = "mcq",
    @SerializedName("announcementSeenId") var announcementSeenId: Int = 0
) {
    companion object {
        /**
         * Stage indices are assigned level by level in this order, so reordering it moves every
         * stage.
         */
        val LEVEL_ORDER = listOf("A1", "A2", "B1", "B2", "C1", "C2", "C3")

        /**
         * The sizes add up to 200, matching TOTAL_STAGES; for example, A1 covers stages 0 to 39
         * and A2 covers 40 to 79.
         */
        val STAGE_SIZES = mapOf(
            "A1" to 40, "A2" to 40, "B1" to 35,
            "B2" to 30, "C1" to 25, "C2" to 20, "C3" to 10
        )

        val TOTAL_STAGES = 200

        val LEVEL_COLORS = mapOf(
            "A1" to "#34d399",
            "A2" to "#10b981",
            "B1" to "#8b5cf6",
            "B2" to "#a78bfa",
            "C1" to "#c4b5fd",
            "C2" to "#6ee7b7",
            "C3" to "#f8fafc"
        )

        val LEVEL_NAMES = mapOf(
            "A1" to "A1 - مبتدی",
            "A2" to "A2 - مقدماتی",
            "B1" to "B1 - متوسط",
            "B2" to "B2 - متوسط رو به بالا",
            "C1" to "C1 - پیشرفته",
            "C2" to "C2 - مسلط",
            "C3" to "C3 - استاد"
        )

        /**
         * Starts with one false flag per stage, so every stage index is present in the list.
         */
        fun empty() = GameState(stageCompleted = MutableList(TOTAL_STAGES) { false })

        /**
         * Returns null when the index lies past all levels or the level has fewer words than
         * stages; for example, stage 85 falls in B1 (80 to 114) and yields B1's word at local
         * index 5.
         */
        fun getStageWord(stageIdx: Int, wordsByLevel: Map<String, List<Word>>): Word? {
            var idx = 0
            for (level in LEVEL_ORDER) {
                val words = wordsByLevel[level] ?: emptyList()
                val stageCount = STAGE_SIZES[level] ?: 0
                if (stageIdx < idx + stageCount) {
                    val localIdx = stageIdx - idx
                    return if (localIdx < words.size) words[localIdx] else null
                }
                idx += stageCount
            }
            return null
        }

        /**
         * Joins the word lists in level order, and a missing level adds nothing.
         */
        fun getAllWords(wordsByLevel: Map<String, List<Word>>): List<Word> {
            val all = mutableListOf<Word>()
            for (level in LEVEL_ORDER) {
                all.addAll(wordsByLevel[level] ?: emptyList())
            }
            return all
        }

        /**
         * Stage 199 maps to C3 (190 to 199), and any index of 200 or more also yields C3 through
         * the fallback.
         */
        fun getLevelForStage(stageIdx: Int): String {
            var idx = 0
            for (level in LEVEL_ORDER) {
                val count = STAGE_SIZES[level] ?: 0
                if (stageIdx < idx + count) return level
                idx += count
            }
            return LEVEL_ORDER.last()
        }

        /**
         * An unknown level yields an empty list; for example, "B2" gives 115 until 145.
         */
        fun getStagesForLevel(level: String): List<Int> {
            var idx = 0
            val result = mutableListOf<Int>()
            for (l in LEVEL_ORDER) {
                val count = STAGE_SIZES[l] ?: 0
                if (l == level) {
                    result.addAll(idx until idx + count)
                }
                idx += count
            }
            return result
        }
    }

    /**
     * Caps mastery at 5 and ignores out-of-range indices, replacing the entry with a modified
     * copy.
     */
    fun incrementWordMastery(wordIndex: Int) {
        if (wordIndex in words.indices) {
            val w = words[wordIndex]
            words[wordIndex] = w.copy(mastery = minOf(5, w.mastery + 1))
        }
    }

    /**
     * Floors mastery at 0, using the same index check.
     */
    fun decrementWordMastery(wordIndex: Int) {
        if (wordIndex in words.indices) {
            val w = words[wordIndex]
            words[wordIndex] = w.copy(mastery = maxOf(0, w.mastery - 1))
        }
    }

    /**
     * Returns a percentage; for example, 3 correct out of 4 gives 75, and zero answers give 0
     * instead of dividing by zero.
     */
    fun accuracy(): Float = if (totalAnswered > 0) correctAnswered.toFloat() / totalAnswered * 100f else 0f

    /**
     * Returns completed and total stage counts for the level.
     */
    fun getLevelProgress(level: String): Pair<Int, Int> {
        val stages = getStagesForLevel(level)
        val completed = stages.count { it < stageCompleted.size && stageCompleted[it] }
        return Pair(completed, stages.size)
    }

    /**
     * Stage 0 is always open, and any other stage opens only after the one before it is completed.
     */
    fun isStageUnlocked(stageIdx: Int): Boolean =
        stageIdx == 0 || (stageIdx - 1 < stageCompleted.size && stageCompleted[stageIdx - 1])

    fun isStageCompleted(stageIdx: Int): Boolean =
        stageIdx < stageCompleted.size && stageCompleted[stageIdx]
}

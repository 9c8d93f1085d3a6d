/*
 * Leaderboard reply and its entries; LeaderboardFragment draws each entry as rank, display name
 * and score, and marks the entry whose userId matches the stored user.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class LeaderboardResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("leaderboard") val leaderboard: List<LeaderboardEntry> = emptyList()
)

data class LeaderboardEntry(
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("userId") val userId: String = "",
    @SerializedName("displayName") val displayName: String = "",
    @SerializedName("score") val score: Int = 0
)

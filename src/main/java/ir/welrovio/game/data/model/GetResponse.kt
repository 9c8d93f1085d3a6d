/*
 * Reply to a game-data fetch; gameData stays null when the server sends none.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class GetResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("gameData") val gameData: GameState? = null
)

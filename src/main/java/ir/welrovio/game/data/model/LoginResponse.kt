/*
 * Login reply: success flag, message, the user's id and an optional game state that stays null
 * unless sent.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("userId") val userId: String = "",
    @SerializedName("gameData") val gameData: GameState? = null
)

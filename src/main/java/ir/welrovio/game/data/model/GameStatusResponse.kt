/*
 * Carries a server reply's success flag, message and enabled switch, with enabled defaulting to
 * true.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class GameStatusResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("enabled") val enabled: Boolean = true
)

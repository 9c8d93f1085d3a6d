/*
 * Gson reply to a registration, holding only a success flag and a message.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = ""
)

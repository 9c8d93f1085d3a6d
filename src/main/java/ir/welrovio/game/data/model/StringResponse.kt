/*
 * Gson reply of a success flag and message, shaped like SaveResponse.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class StringResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = ""
)

/*
 * Gson reply for a save; absent fields keep their defaults.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class SaveResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = ""
)

/*
 * Gson reply with success, message and server settings, null when the JSON omits them.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("settings") val settings: ServerSettings? = null
)

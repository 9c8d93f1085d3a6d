/*
 * One announcement as the server sends it: numeric id, text and a timestamp string.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class Announcement(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("text") val text: String = "",
    @SerializedName("timestamp") val timestamp: String = ""
)

/*
 * Reply carrying a single announcement, which is nullable and null by default, so callers must
 * check it.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class AnnouncementResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("announcement") val announcement: Announcement? = null
)

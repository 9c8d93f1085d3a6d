/*
 * Reply carrying a list of announcements beside the usual success flag and message; the list is
 * empty by default.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class AnnouncementListResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("announcements") val announcements: List<Announcement> = emptyList()
)

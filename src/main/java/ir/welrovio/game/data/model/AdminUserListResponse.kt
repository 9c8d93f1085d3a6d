/*
 * Gson reply for the admin user list; users defaults to empty when the field is absent, so callers
 * need no null check.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class AdminUserListResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("users") val users: List<User> = emptyList()
)

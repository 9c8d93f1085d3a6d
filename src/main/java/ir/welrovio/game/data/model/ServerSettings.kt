/*
 * Gson-mapped server settings: a global results switch plus on/off flags keyed by string.
 */
package ir.welrovio.game.data.model

import com.google.gson.annotations.SerializedName

data class ServerSettings(
    @SerializedName("resultsEnabled") val resultsEnabled: Boolean = true,
    @SerializedName("sectionSettings") val sectionSettings: Map<String, Boolean> = emptyMap()
)

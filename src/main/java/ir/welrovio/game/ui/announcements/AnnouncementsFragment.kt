/*
 * Shows every announcement for the stored user in a vertical list, then reports the newest one as
 * seen. onViewCreated wires the back button and starts loadAnnouncements. That method clears the
 * container, fetches on the IO dispatcher and inflates one row per announcement through buildItem.
 * Once the rows are added, markAllSeen posts the highest id and then asks the hosting MainActivity
 * to refresh its badge. Request failures become an error message during loading and are ignored
 * when marking.
 */
package ir.welrovio.game.ui.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton
import com.google.gson.JsonObject

import ir.welrovio.game.R
import ir.welrovio.game.data.api.RetrofitClient
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.data.model.Announcement
import ir.welrovio.game.ui.MainActivity
import ir.welrovio.game.util.JalaliDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen list of all announcements. Opening it marks everything as seen.
 */
class AnnouncementsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_announcements, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(R.id.btnAnnouncementsBack).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        loadAnnouncements(view)
    }

    private fun loadAnnouncements(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.announcementsFullContainer)
        val empty = view.findViewById<TextView>(R.id.tvAnnouncementsFullEmpty)
        val loading = view.findViewById<TextView>(R.id.tvAnnouncementsFullLoading)
        // Clearing first keeps rows from an earlier load from doubling up if this runs again on
        // the same view.
        container.removeAllViews()
        empty.visibility = View.GONE
        loading.visibility = View.VISIBLE

        // Unlike markAllSeen, there is no empty check here, so the request goes out with whatever
        // id is stored.
        val userId = PreferencesManager.getUserId()
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val resp = RetrofitClient.apiService.getAllAnnouncements(userId)
                    // Non-2xx responses and thrown exceptions both collapse to null, which the
                    // code below treats as failure.
                    if (resp.isSuccessful) resp.body() else null
                } catch (_: Exception) { null }
            }
            loading.visibility = View.GONE
            // The fragment may be detached after the suspend; returning here avoids touching views
            // or marking anything seen.
            if (!isAdded) return@launch
            // A null result falls back to an empty list, so failures take the empty path, where
            // result?.success is null rather than true.
            val list = result?.announcements ?: emptyList()
            if (list.isEmpty()) {
                // A failed request shows an error instead of the empty-list message.
                if (result?.success != true) empty.text = "خطا در دریافت اطلاعیه‌ها"
                empty.visibility = View.VISIBLE
                return@launch
            }
            for (a in list) container.addView(buildItem(view, a))

            // Opening the full screen marks everything as seen.
            markAllSeen(list.maxOfOrNull { it.id })
        }
    }

    fun buildItem(view: View, a: Announcement): View {
        // Inflating with a null parent drops the root's XML layout params, so addView applies
        // LinearLayout defaults.
        val item = layoutInflater.inflate(R.layout.item_announcement, null)
        item.findViewById<TextView>(R.id.tvAnnouncementText).text = a.text
        item.findViewById<TextView>(R.id.tvAnnouncementDate).text = formatDate(a.timestamp)
        return item
    }

    /** Tell the server the newest announcement is seen for this user. */
    fun markAllSeen(latestId: Int?) {
        if (latestId == null) return
        val userId = PreferencesManager.getUserId()
        // With no stored user id, nothing is sent and the badge is not refreshed.
        if (userId.isEmpty()) return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val body = JsonObject().apply {
                        addProperty("userId", userId)
                        addProperty("announcementId", latestId)
                    }
                    // The response is not checked, so an error status still leads on to the badge
                    // refresh.
                    RetrofitClient.apiService.markAnnouncementSeen(body)
                } catch (_: Exception) { /* best effort */ }
            }
            // The badge is asked for only once the seen mark has been stored.
            (activity as? MainActivity)?.updateAnnouncementBadge()
        }
    }

    private fun formatDate(timestamp: String): String = JalaliDate.format(timestamp)
}

/*
 * Shows a ranked list for one of four periods chosen by tabs and highlights the current user's
 * row. load records the requested period, shows the spinner and fetches either the all-time board
 * or a period board in a lifecycleScope coroutine. A reply is drawn only if its period is still
 * the latest one requested. A failed request or an exception yields null and an error message,
 * while an empty list shows a placeholder message.
 */
package ir.welrovio.game.ui.leaderboard

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.tabs.TabLayout

import ir.welrovio.game.data.api.RetrofitClient
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.data.model.LeaderboardEntry
import ir.welrovio.game.databinding.FragmentLeaderboardBinding

import kotlinx.coroutines.launch

class LeaderboardFragment : Fragment() {

    private lateinit var binding: FragmentLeaderboardBinding
    // Tab title to period; an empty period is the all-time board.
    private val periods = listOf("همه زمان‌ها" to "", "امروز" to "daily", "این هفته" to "weekly", "این ماه" to "monthly")
    /**
     * The latest requested period. After tapping A and then B, a late reply for A no longer
     * matches this value and is dropped.
     */
    private var period = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLeaderboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        periods.forEach { binding.tabPeriods.addTab(binding.tabPeriods.newTab().setText(it.first)) }
        binding.tabPeriods.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab positions match the periods list because the tabs were added from it in the same
            // order.
            override fun onTabSelected(tab: TabLayout.Tab) = load(periods[tab.position].second)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The tabs are added before the listener, so the first board is loaded explicitly.
        load("")
    }

    private fun load(p: String) {
        period = p
        binding.progressLeaderboard.visibility = View.VISIBLE
        val userId = PreferencesManager.getUserId()
        lifecycleScope.launch {
            val list = try {
                val api = RetrofitClient.apiService
                // An empty period selects the all-time endpoint, and any other value is passed
                // through as the period.
                val resp = if (p.isEmpty()) api.getLeaderboard(userId) else api.getLeaderboardPeriod(userId, p)
                if (resp.isSuccessful && resp.body()?.success == true) resp.body()!!.leaderboard else null
            } catch (e: Exception) {
                null
            }
            // A reply for a tab that is no longer selected is dropped.
            if (p != period) return@launch
            // Only the reply for the current period hides the spinner, so it stays up while a
            // newer request is pending.
            binding.progressLeaderboard.visibility = View.GONE
            val container = binding.containerLeaderboard
            container.removeAllViews()
            // A null list means a refused reply or an exception and is told apart from an empty
            // board.
            when {
                list == null -> container.addView(message("خطا در دریافت جدول برترین‌ها"))
                list.isEmpty() -> container.addView(message("هنوز کسی امتیازی نگرفته"))
                else -> list.forEach { container.addView(row(it, it.userId == userId)) }
            }
        }
    }

    private fun message(text: String) = TextView(requireContext()).apply {
        this.text = text
        setPadding(dp(16), dp(24), dp(16), dp(24))
    }

    private fun row(entry: LeaderboardEntry, isMe: Boolean): View {
        val ctx = requireContext()
        // Bolds every cell of the current user's row; width and weight set each column's share.
        fun cell(text: String, width: Int, weight: Float = 0f) = TextView(ctx).apply {
            this.text = text
            if (isMe) setTypeface(typeface, Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
        }
        return LinearLayout(ctx).apply {
            setPadding(dp(12), dp(10), dp(12), dp(10))
            if (isMe) setBackgroundColor(0x33FFC107)
            addView(cell("${entry.rank}", dp(40)))
            // Zero width with weight 1 lets the name take the space left between the 40dp rank and
            // the score.
            addView(cell(if (isMe) "${entry.displayName} (شما)" else entry.displayName, 0, 1f))
            addView(cell("${entry.score}", ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Truncates toward zero, so 12dp at density 1.5 gives 18 pixels.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}

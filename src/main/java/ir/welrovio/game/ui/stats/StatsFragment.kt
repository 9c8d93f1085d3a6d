/*
 * Fills a statistics screen from one GameState loaded out of PreferencesManager when the view is
 * created. Plain counters are copied into text views, and the current stage is mapped to one of
 * eight 25-stage group labels. The stageCompleted flags are counted for an overall progress bar
 * and for a per-group breakdown built in code as one row per group. Nothing here reloads the state
 * after onViewCreated, so new progress shows only when the view is built again.
 */
package ir.welrovio.game.ui.stats

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import ir.welrovio.game.R
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.data.model.GameState

class StatsFragment : Fragment() {

     override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_stats, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvTotalScore       = view.findViewById<TextView>(R.id.tvTotalScore)
        val tvGamesPlayed      = view.findViewById<TextView>(R.id.tvGamesPlayed)
        val tvAccuracy         = view.findViewById<TextView>(R.id.tvAccuracy)
        val tvLevel            = view.findViewById<TextView>(R.id.tvLevel)
        val tvMastered         = view.findViewById<TextView>(R.id.tvMasteredCount)
        val tvLearning         = view.findViewById<TextView>(R.id.tvLearningCount)
        val tvCorrectCount     = view.findViewById<TextView>(R.id.tvCorrectCount)
        val tvWrongCount       = view.findViewById<TextView>(R.id.tvWrongCount)
        val tvTotalAnswers     = view.findViewById<TextView>(R.id.tvTotalAnswers)
        val progressWords      = view.findViewById<ProgressBar>(R.id.progressWords)
        val levelBreakdown     = view.findViewById<LinearLayout>(R.id.levelBreakdownContainer)

        // This is read once, and every value below comes from this snapshot.
        val state = PreferencesManager.loadGameState()

        // ── General stats ──────────────────────────────────────────
        tvTotalScore.text    = state.score.toString()
        tvGamesPlayed.text   = state.gamesPlayed.toString()
        // "%.0f" rounds accuracy() to a whole number before the percent sign is added, e.g. 87.6
        // becomes "88%".
        tvAccuracy.text      = "${"%.0f".format(state.accuracy())}%"
        tvCorrectCount.text  = state.correctAnswered.toString()
        tvWrongCount.text    = state.wrongAnswered.toString()
        tvTotalAnswers.text  = state.totalAnswered.toString()

        // The labels and the colors are both indexed by group number g. The breakdown loop uses
        // levelNames[g] and levelColors[g] with no fallback, so both lists must have an entry for
        // every group that loop creates.
        val levelNames = listOf(
            "۲۵ مرحله اول", "۲۵ مرحله دوم", "۲۵ مرحله سوم", "۲۵ مرحله چهارم", "۲۵ مرحله پنجم",
            "۲۵ مرحله ششم", "۲۵ مرحله هفتم", "۲۵ مرحله هشتم"
        )
        val levelColors = listOf(
            "#8b5cf6", "#10b981", "#0ea5e9", "#f59e0b", "#f43f5e", "#22d3ee", "#a78bfa", "#34d399"
        )
        // Integer division picks the group: stages 0 to 24 give 0, and stage 60 gives 2. Any group
        // past the last label falls back to that last label through getOrElse.
        val currentGroup = state.currentStage / 25
        tvLevel.text = levelNames.getOrElse(currentGroup) { levelNames.last() }

        // ── Words progress ─────────────────────────────────────────
        val masteredCount  = (0 until GameState.TOTAL_STAGES).count { state.stageCompleted.getOrElse(it) { false } }
        // Above, masteredCount counts stages in 0 until TOTAL_STAGES whose stageCompleted flag is
        // true, and getOrElse treats indexes past the array end as false. Learning is the
        // remainder, so the two always add up to TOTAL_STAGES.
        val learningCount  = GameState.TOTAL_STAGES - masteredCount

        tvMastered.text = masteredCount.toString()
        tvLearning.text = learningCount.toString()
        // Max is set before progress because setting progress first would clamp it to the old max,
        // which is 100 by default.
        progressWords.max = GameState.TOTAL_STAGES
        progressWords.progress = masteredCount

        // ── Level breakdown ────────────────────────────────────────
        levelBreakdown.removeAllViews()
        // This is a ceiling division so a partial last group still gets a row, e.g. 200 stages
        // give 8 groups and 210 would give 9.
        val groupCount = (GameState.TOTAL_STAGES + 24) / 25
        for (g in 0 until groupCount) {
            val start = g * 25
            // The end is clipped to TOTAL_STAGES, so the last group may be short; with 210 stages,
            // group 8 would span 200 until 210.
            val end = minOf(start + 25, GameState.TOTAL_STAGES)
            val totalInGroup = end - start
            // The size check counts indexes beyond a short stageCompleted array as not mastered,
            // the same as getOrElse above.
            val masteredInGroup = (start until end).count { idx -> idx < state.stageCompleted.size && state.stageCompleted[idx] }
            val color = Color.parseColor(levelColors[g])

            val row = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = dpToPx(8) }
            row.layoutParams = params

            val tvName = TextView(requireContext()).apply {
                // Width 0 with weight 1 lets the name take all the space the count text leaves.
                layoutParams = LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                text = levelNames[g]
                setTextColor(color)
                textSize = 13f
                typeface = resources.getFont(R.font.vazirmatn_bold)
            }

            val tvCount = TextView(requireContext()).apply {
                // A group with stages shows a count such as "7/25", and an empty group shows a
                // fixed label instead.
                text = if (totalInGroup > 0) "$masteredInGroup/$totalInGroup" else "به زودی"
                setTextColor(Color.parseColor("#a3a3c2"))
                textSize = 12f
            }

            row.addView(tvName)
            row.addView(tvCount)
            levelBreakdown.addView(row)
        }
    }

    /**
     * Multiplies by screen density and truncates, e.g. 8 dp at density 2.75 gives 22 px.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()
}

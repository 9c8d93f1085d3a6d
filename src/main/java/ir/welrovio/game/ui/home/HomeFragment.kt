/*
 * Shows the player's score and accuracy from the locally stored game state, and switches in place
 * between a menu and a level map built from GameState level data. The map is rebuilt on every
 * onViewCreated: one colored title with done/total and one five-column grid of stage cells per
 * level, where only unlocked cells start a game through MainActivity. showingLevels lives on the
 * fragment instance, so the chosen panel outlives view recreation, and onResume rechecks the
 * results flag to show or hide the league card each time the screen returns.
 */
package ir.welrovio.game.ui.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import ir.welrovio.game.R
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.data.model.GameState
import ir.welrovio.game.ui.MainActivity

class HomeFragment : Fragment() {

    // Kept on the instance, so coming back from a stage on the back stack reopens the level map.
    private var showingLevels = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvHomeScore        = view.findViewById<TextView>(R.id.tvHomeScore)
        val tvHomeAccuracy     = view.findViewById<TextView>(R.id.tvHomeAccuracy)
        val homeMenuContainer  = view.findViewById<LinearLayout>(R.id.homeMenuContainer)
        val levelGridContainer = view.findViewById<LinearLayout>(R.id.levelGridContainer)
        val btnLevelsBack      = view.findViewById<TextView>(R.id.btnLevelsBack)

        // Read once per view creation, so score, accuracy and cell states reflect the stored state
        // at that moment.
        val state = PreferencesManager.loadGameState()
        tvHomeScore.text    = state.score.toString()
        // "%.0f" rounds to a whole number, so an accuracy of 87.6 shows as 88%.
        tvHomeAccuracy.text = "${"%.0f".format(state.accuracy())}%"

        buildLevelMap(levelGridContainer, btnLevelsBack, state)

        // A local function so both panel toggles and the restore below share one place that
        // records showingLevels.
        fun showLevels(show: Boolean) {
            showingLevels = show
            homeMenuContainer.visibility  = if (show) View.GONE else View.VISIBLE
            levelGridContainer.visibility = if (show) View.VISIBLE else View.GONE
        }
        // Restores whichever panel was open before the view was recreated.
        showLevels(showingLevels)

        view.findViewById<MaterialCardView>(R.id.btnHomeLevels).setOnClickListener { showLevels(true) }
        btnLevelsBack.setOnClickListener { showLevels(false) }
        // The safe cast makes the click do nothing if the host is not MainActivity.
        view.findViewById<MaterialCardView>(R.id.btnHomeLessons).setOnClickListener {
            (activity as? MainActivity)?.loadDictionaryFragment()
        }
        view.findViewById<MaterialCardView>(R.id.cardWelrovioLeague).setOnClickListener {
            (activity as? MainActivity)?.loadLeaderboardFragment()
        }
    }

    /**
     * Runs on every resume, so a change to the results flag made elsewhere shows when the player
     * returns.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<MaterialCardView>(R.id.cardWelrovioLeague)?.visibility =
            if (PreferencesManager.getResultsEnabled()) View.VISIBLE else View.GONE
    }

    /**
     * One title and one grid per level, added below btnLevelsBack. Each stage cell shows its number
     * (1-based); filled = done, outlined = open, dimmed = locked.
     */
    private fun buildLevelMap(container: LinearLayout, backButton: View, state: GameState) {
        // Everything after the back button is removed so rebuilding never duplicates grids: with
        // the button at index 0 and 12 children, 11 views are removed starting at index 1.
        val keep = container.indexOfChild(backButton) + 1
        container.removeViews(keep, container.childCount - keep)

        for (level in GameState.LEVEL_ORDER) {
            // A level missing from LEVEL_COLORS uses the fixed fallback color.
            val color = Color.parseColor(GameState.LEVEL_COLORS[level] ?: "#8b5cf6")
            val (done, total) = state.getLevelProgress(level)

            container.addView(TextView(requireContext()).apply {
                // Falls back to the raw level key when LEVEL_NAMES has no entry for it.
                text = "${GameState.LEVEL_NAMES[level] ?: level}  ($done/$total)"
                setTextColor(color)
                textSize = 15f
                typeface = resources.getFont(R.font.vazirmatn_bold)
                setPadding(0, dpToPx(16), 0, dpToPx(8))
            })

            // Five columns, so a level with 12 stages fills rows of 5, 5 and 2.
            val grid = GridLayout(requireContext()).apply { columnCount = 5 }
            for (stage in GameState.getStagesForLevel(level)) {
                grid.addView(stageView(stage, color, state))
            }
            container.addView(grid)
        }
    }

    /**
     * stage is a 0-based index; the cell shows stage + 1 and keeps the raw index in its tag.
     */
    private fun stageView(stage: Int, color: Int, state: GameState): TextView {
        val completed = state.isStageCompleted(stage)
        val unlocked = state.isStageUnlocked(stage)
        return TextView(requireContext()).apply {
            text = "${stage + 1}"
            tag = stage
            contentDescription = "مرحله ${stage + 1}"
            gravity = Gravity.CENTER
            textSize = 14f
            layoutParams = GridLayout.LayoutParams().apply {
                width = dpToPx(48)
                height = dpToPx(48)
                setMargins(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4))
            }
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(12).toFloat()
                // completed is tested first, so a stage that is both completed and unlocked gets
                // the filled style.
                when {
                    completed -> setColor(color)
                    unlocked -> { setColor(Color.parseColor("#0DFFFFFF")); setStroke(dpToPx(2), color) }
                    else -> setColor(Color.parseColor("#14FFFFFF"))
                }
            }
            setTextColor(if (completed) Color.parseColor("#0f0f1a") else Color.parseColor("#f0eef5"))
            // Locked cells are dimmed but stay clickable so they can show the locked toast.
            alpha = if (unlocked) 1f else 0.4f
            setOnClickListener {
                if (unlocked) {
                    (activity as? MainActivity)?.startGameAtStage(stage)
                } else {
                    Toast.makeText(context, "این مرحله هنوز قفل است", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Truncates toward zero, so 48dp at density 2.75 gives 132 pixels.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()
}

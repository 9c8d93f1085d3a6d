/*
 * Shows two switches tied to PreferencesManager flags: one for auto-speak and one for whether the
 * speak button is visible. Each switch takes its stored value before its listener is attached, and
 * after that every toggle writes the new state straight back. The back control hands off to the
 * activity's back dispatcher.
 */
package ir.welrovio.game.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.materialswitch.MaterialSwitch
import ir.welrovio.game.R
import ir.welrovio.game.data.local.PreferencesManager

class SettingsDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_settings_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val swAutoSpeak     = view.findViewById<MaterialSwitch>(R.id.swAutoSpeak)
        val swSpeakButton   = view.findViewById<MaterialSwitch>(R.id.swSpeakButton)

        // These states are set before any listener exists, so loading them does not trigger a
        // write back to preferences.
        swAutoSpeak.isChecked       = PreferencesManager.isAutoSpeakEnabled()
        swSpeakButton.isChecked     = PreferencesManager.isSpeakButtonVisible()

        view.findViewById<TextView>(R.id.btnSettingsDetailBack).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Each toggle is saved at once, with no separate save step; the screen's state always
        // matches what is stored.
        swAutoSpeak.setOnCheckedChangeListener { _, checked ->
            PreferencesManager.setAutoSpeakEnabled(checked)
        }
        swSpeakButton.setOnCheckedChangeListener { _, checked ->
            PreferencesManager.setSpeakButtonVisible(checked)
        }
    }
}

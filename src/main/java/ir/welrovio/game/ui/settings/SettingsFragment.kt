/*
 * Shows a menu screen whose rows pass navigation to the hosting MainActivity, and whose logout
 * button asks for confirmation before clearing the logged-in flag. Each click casts the host with
 * as?, so inside any other activity the clicks do nothing. The results row is hidden both when the
 * view is built and again on every resume.
 */
package ir.welrovio.game.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.welrovio.game.R
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.ui.MainActivity

class SettingsFragment : Fragment() {

     override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_settings, container, false)

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The row is hidden here so it is gone on first display, and onResume repeats this for
        // later returns to the screen.
        view.findViewById<LinearLayout>(R.id.rowMenuResults).visibility = View.GONE

        // The four row listeners only forward to MainActivity load methods, so what each screen
        // shows is decided there.
        view.findViewById<LinearLayout>(R.id.rowMenuAccount).setOnClickListener {
            (activity as? MainActivity)?.loadAccountFragment()
        }
        view.findViewById<LinearLayout>(R.id.rowMenuAnnouncements).setOnClickListener {
            (activity as? MainActivity)?.loadAnnouncementsFragment()
        }
        view.findViewById<LinearLayout>(R.id.rowMenuSettings).setOnClickListener {
            (activity as? MainActivity)?.loadSettingsDetailFragment()
        }
        view.findViewById<LinearLayout>(R.id.rowMenuContact).setOnClickListener {
            (activity as? MainActivity)?.loadContactFragment()
        }

        view.findViewById<MaterialButton>(R.id.btnLogout).setOnClickListener {
            // Logout only happens on the positive button. It sets the logged-in flag to false
            // before loading the login screen, so the stored flag already reads logged out when
            // that screen appears. The negative button passes null, which just closes the dialog.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("خروج")
                .setMessage("مطمئنی؟ پیشرفتت ذخیره شده است.")
                .setPositiveButton("خروج") { _, _ ->
                    PreferencesManager.setLoggedIn(false)
                    (activity as? MainActivity)?.loadLoginFragment()
                }
                .setNegativeButton("انصراف", null)
                .show()
        }
    }

     override fun onResume() {
        super.onResume()
        // Safe calls on view and on the lookup make this a no-op when there is no view or no such
        // row.
        view?.findViewById<LinearLayout>(R.id.rowMenuResults)?.visibility = View.GONE
    }
}

/*
 * Shows the offline screen, whose retry button runs a full connectivity check off the main thread
 * and, once the network answers, routes by the stored role. The button is disabled while a check
 * runs and re-enabled when the check ends, whichever way it ends.
 */
package ir.welrovio.game.ui.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import ir.welrovio.game.R
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.ui.MainActivity
import ir.welrovio.game.util.InternetChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoInternetFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_no_internet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnRetry = view.findViewById<MaterialButton>(R.id.btnNoInternetRetry)
        btnRetry.setOnClickListener {
            // Disabling first stops a second tap from starting an overlapping check. It is
            // re-enabled before the result is acted on, so a failed check leaves it usable for
            // another try.
            btnRetry.isEnabled = false
            // The coroutine is tied to the view lifecycle, so it is cancelled with the view and
            // never touches a destroyed button.
            viewLifecycleOwner.lifecycleScope.launch {
                val ok = withContext(Dispatchers.IO) {
                    InternetChecker.isInternetFullyAvailable(requireContext().applicationContext)
                }
                btnRetry.isEnabled = true
                if (!ok) {
                    Toast.makeText(context, "هنوز اتصال برقرار نیست", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // Routes as MainActivity.checkNetNow's recovery does: checkGameStatusAndRoute, without validating the stored session.
                val main = activity as? MainActivity ?: return@launch
                // Admin is tested before login, so a stored admin reaches the panel even when a
                // user session is also stored.
                when {
                    PreferencesManager.isAdmin() -> main.loadAdminPanelFragment()
                    PreferencesManager.isLoggedIn() -> main.checkGameStatusAndRoute()
                    else -> main.loadLoginFragment()
                }
            }
        }
    }
}

/*
 * Splash screen that, once its view exists, syncs game data and section settings from the server
 * in sequence and then asks MainActivity to route.
 */
package ir.welrovio.game.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ir.welrovio.game.R
import ir.welrovio.game.data.repository.GameRepository
import ir.welrovio.game.ui.MainActivity
import kotlinx.coroutines.launch

class SplashFragment : Fragment() {

    /**
     * A new repository for each fragment instance, used only by this fragment.
     */
    private val repository = GameRepository()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls fall back to the local copy on failure, so routing always follows.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in viewLifecycleOwner's scope, so if the view goes away before both calls
            // finish, the coroutine is cancelled and routing is skipped.
            repository.syncFromServer()
            repository.fetchSectionSettings()
            (activity as? MainActivity)?.checkGameStatusAndRoute()
        }
    }
}

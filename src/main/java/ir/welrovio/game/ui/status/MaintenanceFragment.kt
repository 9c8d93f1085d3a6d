/*
 * Shows the maintenance screen and hands both of its buttons back to the host activity: the admin
 * button opens the login screen on its admin tab, and the retry button runs the game-status check
 * and routing again. Both casts use as?, so a host other than MainActivity makes the buttons do
 * nothing.
 */
package ir.welrovio.game.ui.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import ir.welrovio.game.R
import ir.welrovio.game.ui.MainActivity

class MaintenanceFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_maintenance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.btnMaintenanceAdmin).setOnClickListener {
            (activity as? MainActivity)?.loadLoginFragment(openAdminTab = true)
        }
        view.findViewById<MaterialButton>(R.id.btnMaintenanceRetry).setOnClickListener {
            (activity as? MainActivity)?.checkGameStatusAndRoute()
        }
    }
}

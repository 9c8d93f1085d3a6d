/*
 * Contact screen with a back button and two cards that hand off to other apps: a mailto compose
 * intent and a view intent for the website.
 */
package ir.welrovio.game.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import ir.welrovio.game.R

class ContactFragment : Fragment() {

    companion object {
        const val CONTACT_EMAIL = "support@gameserver.example"
        const val WEBSITE_URL = "https://gameserver.example/"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_contact, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Goes through the dispatcher, so registered back callbacks and the back stack handle it.
        view.findViewById<TextView>(R.id.btnBack).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        view.findViewById<MaterialCardView>(R.id.btnEmail).setOnClickListener {
            // ACTION_SENDTO with a mailto URI targets apps that handle email addresses.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$CONTACT_EMAIL")))
        }
        view.findViewById<MaterialCardView>(R.id.btnWebsite).setOnClickListener {
            // ACTION_VIEW on an https URI opens the page in whichever app handles web links.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE_URL)))
        }
    }
}

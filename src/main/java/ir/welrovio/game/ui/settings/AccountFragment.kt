/*
 * Lets the user whose id and names are kept in PreferencesManager see their name, change the
 * display name and change the password. onViewCreated binds the views before calling
 * refreshAccount, which writes to them, and onResume calls refreshAccount again so the fields show
 * the stored values whenever the screen returns. Each update action checks its input locally, then
 * sends a JSON body that includes the stored user id through RetrofitClient inside lifecycleScope.
 * It counts as done only when the HTTP call succeeds and the body's success flag is true. A thrown
 * exception, such as a network failure, ends in a connection-error toast.
 */
package ir.welrovio.game.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonObject
import ir.welrovio.game.R
import ir.welrovio.game.data.api.RetrofitClient
import ir.welrovio.game.data.local.PreferencesManager
import kotlinx.coroutines.launch

class AccountFragment : Fragment() {

    /**
     * Assigned in onViewCreated; reading any of these before then throws, because they are
     * lateinit.
     */
    private lateinit var tvAvatar: TextView
    private lateinit var tvUsername: TextView
    private lateinit var etDisplayName: EditText
    private lateinit var etCurrentPassword: EditText
    private lateinit var etNewPassword: EditText
    private lateinit var etConfirmPassword: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvAvatar = view.findViewById(R.id.tvAvatar)
        tvUsername = view.findViewById(R.id.tvUsername)
        etDisplayName = view.findViewById(R.id.etDisplayName)
        etCurrentPassword = view.findViewById(R.id.etCurrentPassword)
        etNewPassword = view.findViewById(R.id.etNewPassword)
        etConfirmPassword = view.findViewById(R.id.etConfirmPassword)

        // Runs only after all six lookups, since it writes to tvAvatar, tvUsername and
        // etDisplayName.
        refreshAccount()

        view.findViewById<TextView>(R.id.btnAccountBack).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        view.findViewById<MaterialButton>(R.id.btnUpdateDisplayName).setOnClickListener {
            updateDisplayName()
        }
        view.findViewById<MaterialButton>(R.id.btnChangePassword).setOnClickListener {
            changePassword()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshAccount()
    }

    private fun refreshAccount() {
        // Falls back to the username when no display name is stored. For example, an empty display
        // name and the username "player1" give the avatar "p" and the label "player1".
        val name = PreferencesManager.getDisplayName().ifEmpty { PreferencesManager.getUsername() }
        // take(1) returns an empty string rather than throwing when both names are empty.
        tvAvatar.text = name.take(1)
        tvUsername.text = name
        // Overwrites any unsaved text in the field, and this also happens on every onResume.
        etDisplayName.setText(name)
    }

    private fun updateDisplayName() {
        val newName = etDisplayName.text.toString().trim()
        // Length is counted after trimming, so "  ab  " counts as 2 characters; it is rejected
        // with a toast, and no request is sent.
        if (newName.length < 3) {
            Toast.makeText(requireContext(), "نام نمایشی باید حداقل ۳ حرف باشد", Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            try {
                val body = JsonObject().apply {
                    addProperty("userId", PreferencesManager.getUserId())
                    addProperty("displayName", newName)
                }
                val res = RetrofitClient.apiService.updateDisplayName(body)
                // Both checks are needed: an HTTP success with success false, or with a null body,
                // still counts as a failure.
                if (res.isSuccessful && res.body()?.success == true) {
                    // The local name is stored only after the server confirms it; refreshAccount
                    // then redraws the avatar initial and the label from the stored value.
                    PreferencesManager.setDisplayName(newName)
                    refreshAccount()
                    Toast.makeText(requireContext(), "نام نمایشی ذخیره شد", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), "خطا در ذخیره نام", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "خطای ارتباط با سرور", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun changePassword() {
        val oldPass = etCurrentPassword.text.toString()
        val newPass = etNewPassword.text.toString()
        val confirmPass = etConfirmPassword.text.toString()

        // Any one of three checks stops the request: an empty current password, a new password
        // under 4 characters, or a confirmation that differs. For example, "abc" typed twice still
        // fails on length.
        if (oldPass.isEmpty() || newPass.length < 4 || newPass != confirmPass) {
            Toast.makeText(requireContext(), "رمز فعلی و رمز جدید (حداقل ۴ حرف) را درست وارد کن", Toast.LENGTH_SHORT).show()
            return
        }

        lifecycleScope.launch {
            try {
                val body = JsonObject().apply {
                    addProperty("userId", PreferencesManager.getUserId())
                    addProperty("currentPassword", oldPass)
                    addProperty("newPassword", newPass)
                }
                val res = RetrofitClient.apiService.changePassword(body)
                if (res.isSuccessful && res.body()?.success == true) {
                    // The fields are cleared only on success, so after a failed attempt the typed
                    // values stay for a retry.
                    etCurrentPassword.text?.clear()
                    etNewPassword.text?.clear()
                    etConfirmPassword.text?.clear()
                    Toast.makeText(requireContext(), "رمز عبور تغییر کرد", Toast.LENGTH_SHORT).show()
                } else {
                    // Shows the server's message when the body carries one, and a fixed text
                    // otherwise; Retrofit's body() is null for a non-2xx response, so that case
                    // shows the fixed text.
                    Toast.makeText(requireContext(), res.body()?.message ?: "رمز فعلی اشتباه است", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "خطای ارتباط با سرور", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/*
 * Shows a three-tab sign-in screen for player login, registration and admin login, and sends each
 * form's credentials to the server through RetrofitClient. Switching tabs only changes which of
 * three form views is visible. Each button checks its own fields, disables itself, runs the
 * request in lifecycleScope and restores itself on failure. A successful registration goes
 * straight into the login routine with the registration fields. Player login merges the server's
 * GameState with saved local progress and stores credentials before MainActivity starts the game,
 * while admin login stores admin credentials and opens the admin panel.
 */
package ir.welrovio.game.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import ir.welrovio.game.R
import ir.welrovio.game.data.api.RetrofitClient
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.data.model.GameState
import ir.welrovio.game.ui.MainActivity
import ir.welrovio.game.util.InternetChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginFragment : Fragment() {

    companion object {
        /**
         * The flag is written only when true, and onViewCreated reads it with a default of false,
         * so both a no-argument instance and openAdminTab = false open on the login tab.
         */
        fun newInstance(openAdminTab: Boolean = false): LoginFragment {
            val fragment = LoginFragment()
            if (openAdminTab) {
                val args = Bundle()
                args.putBoolean("openAdminTab", true)
                fragment.arguments = args
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayoutLogin)
        val formLogin = view.findViewById<View>(R.id.formLogin)
        val formRegister = view.findViewById<View>(R.id.formRegister)
        val formAdmin = view.findViewById<View>(R.id.formAdmin)

        // The order in which tabs are added fixes the positions that showForm uses: 0 is login, 1
        // is registration and 2 is admin.
        tabLayout.addTab(tabLayout.newTab().setText("ورود"))
        tabLayout.addTab(tabLayout.newTab().setText("ثبت نام"))
        tabLayout.addTab(tabLayout.newTab().setText("پنل مدیر"))

        // This call is needed because the first added tab is selected before any listener exists,
        // so no callback shows its form.
        showForm(formLogin, formRegister, formAdmin, 0)

        val openAdminTab = arguments?.getBoolean("openAdminTab", false) ?: false
        if (openAdminTab) {
            // The listener is registered only below, so selecting tab 2 here does not switch forms
            // and the next line does it by hand.
            tabLayout.getTabAt(2)?.select()
            showForm(formLogin, formRegister, formAdmin, 2)
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { showForm(formLogin, formRegister, formAdmin, it.position) }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        val btnLogin = view.findViewById<MaterialButton>(R.id.btnLogin)
        // Field and button ids are passed in so that performRegister can reuse this login routine
        // with its own inputs.
        btnLogin.setOnClickListener { performLogin(view, R.id.etLoginUsername, R.id.etLoginPassword, R.id.btnLogin) }

        val btnRegister = view.findViewById<MaterialButton>(R.id.btnRegister)
        btnRegister.setOnClickListener { performRegister(view) }

        val btnAdminLogin = view.findViewById<MaterialButton>(R.id.btnAdminLogin)
        btnAdminLogin.setOnClickListener { performAdminLogin(view) }
    }

    private fun showForm(
        formLogin: View,
        formRegister: View,
        formAdmin: View,
        index: Int
    ) {
        // Exactly one form is visible for index 0, 1 or 2, and any other index hides all three.
        formLogin.visibility = if (index == 0) View.VISIBLE else View.GONE
        formRegister.visibility = if (index == 1) View.VISIBLE else View.GONE
        formAdmin.visibility = if (index == 2) View.VISIBLE else View.GONE
    }

    private fun performLogin(view: View, etUserRes: Int, etPassRes: Int, btnRes: Int) {
        val etUser = view.findViewById<EditText>(etUserRes)
        val etPass = view.findViewById<EditText>(etPassRes)
        val btn = view.findViewById<MaterialButton>(btnRes)
        // Registration hands its own button on, which gets its own label back.
        val idleText = if (btnRes == R.id.btnRegister) "ثبت نام و شروع بازی" else "ورود"

        val username = etUser.text.toString().trim()
        // The username is trimmed but the password is not, so leading or trailing spaces count as
        // part of the password.
        val password = etPass.text.toString()

        if (username.isEmpty() || password.isEmpty()) {
            showToast("نام کاربری و رمز عبور الزامی است")
            return
        }

        // The button stays disabled while the request runs, which stops repeated taps from sending
        // parallel requests. Every failure branch below re-enables it, and success leaves it
        // disabled.
        btn.isEnabled = false
        btn.text = "در حال ورود..."

        lifecycleScope.launch {
            // When the connectivity check fails, checkInternet has already shown its dialog, so
            // only the button is restored here.
            if (!checkInternet()) {
                btn.isEnabled = true
                btn.text = idleText
                return@launch
            }

            try {
                val requestBody = JsonObject()
                requestBody.addProperty("username", username)
                requestBody.addProperty("password", password)

                val response = RetrofitClient.apiService.login(requestBody)
                val body = response.body()

                if (response.isSuccessful && body != null && body.success) {
                    PreferencesManager.setUserId(body.userId)

                    // Server state is merged and saved only when gameData is present. The typed
                    // username always replaces the server's, and an empty display name falls back
                    // to it.
                    body.gameData?.let {
                        it.username = username
                        if (it.displayName.isEmpty()) it.displayName = username
                        mergeLocalProgress(it)
                        PreferencesManager.saveGameState(it)
                    }

                    PreferencesManager.setUsername(username)
                    PreferencesManager.setPassword(password)
                    // The same fallback applies when gameData is absent, so the username is stored
                    // as the display name.
                    PreferencesManager.setDisplayName(body.gameData?.displayName?.takeIf { it.isNotEmpty() } ?: username)
                    PreferencesManager.setLoggedIn(true)

                    (activity as? MainActivity)?.loadSplashAndStart()
                } else {
                    // For a non-2xx reply, Retrofit's body() is null, so the fixed message is
                    // shown. A server message is used only when a body arrived without success.
                    val errMsg = body?.message ?: "نام کاربری یا رمز عبور اشتباه است"
                    showToast(errMsg)

                    btn.isEnabled = true
                    btn.text = idleText
                }
            } catch (e: Exception) {
                showToast("خطا در ارتباط با سرور: ${e.message ?: e.javaClass.simpleName}")

                btn.isEnabled = true
                btn.text = idleText
            }
        }
    }

    private suspend fun checkInternet(): Boolean {
        // The reachability probe runs on the IO dispatcher, and its result goes back to the
        // caller, which restores its own button.
        val available = withContext(Dispatchers.IO) {
            InternetChecker.isInternetFullyAvailable(requireContext())
        }
        // The dialog is skipped if the fragment was detached during the probe. Neither dialog
        // button retries: both just dismiss it.
        if (!available && isAdded) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("اتصال اینترنت")
                .setMessage("اینترنت وصل نیست یا خیلی ضعیف است.\nلطفاً اتصال اینترنت را بررسی کن و دوباره تلاش کن.")
                .setPositiveButton("تلاش دوباره") { _, _ -> }
                .setNegativeButton("انصراف", null)
                .show()
        }
        return available
    }

    private fun performRegister(view: View) {
        val etUser = view.findViewById<EditText>(R.id.etRegUsername)
        val etPass = view.findViewById<EditText>(R.id.etRegPassword)
        val etConfirm = view.findViewById<EditText>(R.id.etRegConfirm)
        val btn = view.findViewById<MaterialButton>(R.id.btnRegister)

        val username = etUser.text.toString().trim()
        val password = etPass.text.toString()
        val confirm = etConfirm.text.toString()

        if (username.isEmpty() || password.isEmpty()) {
            showToast("نام کاربری و رمز عبور الزامی است")
            return
        }
        // The checks run in order: empty fields, then length under 4, then a mismatch. Only the
        // first failure is reported, so "abc" with confirm "abd" reports the length rule.
        if (password.length < 4) {
            showToast("رمز عبور باید حداقل ۴ کاراکتر باشد")
            return
        }
        if (password != confirm) {
            showToast("رمز عبور و تکرار آن یکسان نیست")
            return
        }

        btn.isEnabled = false
        btn.text = "در حال ثبت نام..."

        // Unlike login, registration does not call checkInternet first, so a network failure shows
        // up through the catch block instead.
        lifecycleScope.launch {
            try {
                val requestBody = JsonObject()
                requestBody.addProperty("username", username)
                requestBody.addProperty("password", password)

                val response = RetrofitClient.apiService.register(requestBody)
                val body = response.body()

                if (response.isSuccessful && body != null && body.success) {
                    showToast("ثبت نام موفق بود")

                    // performLogin re-reads the registration fields and takes over this same
                    // button. It shows its own progress text and restores the registration label
                    // if login fails.
                    performLogin(view, R.id.etRegUsername, R.id.etRegPassword, R.id.btnRegister)
                } else {
                    val errMsg = body?.message ?: "خطا در ثبت نام"
                    showToast(errMsg)

                    btn.isEnabled = true
                    btn.text = "ثبت نام و شروع بازی"
                }
            } catch (e: Exception) {
                showToast("خطا در ارتباط با سرور: ${e.message ?: e.javaClass.simpleName}")
                btn.isEnabled = true
                btn.text = "ثبت نام و شروع بازی"
            }
        }
    }

    private fun performAdminLogin(view: View) {
        val etUser = view.findViewById<EditText>(R.id.etAdminUsername)
        val etPass = view.findViewById<EditText>(R.id.etAdminPassword)
        val btn = view.findViewById<MaterialButton>(R.id.btnAdminLogin)

        val username = etUser.text.toString().trim()
        val password = etPass.text.toString()

        if (username.isEmpty() || password.isEmpty()) {
            showToast("نام کاربری و رمز عبور مدیر الزامی است")
            return
        }

        btn.isEnabled = false
        btn.text = "در حال بررسی..."

        lifecycleScope.launch {
            try {
                val requestBody = JsonObject()
                requestBody.addProperty("username", username)
                requestBody.addProperty("password", password)

                val response = RetrofitClient.apiService.adminLogin(requestBody)
                val body = response.body()

                if (response.isSuccessful && body != null && body.success) {
                    PreferencesManager.setAdminUser(username)
                    PreferencesManager.setAdminPass(password)
                    PreferencesManager.setAdmin(true)

                    (activity as? MainActivity)?.loadAdminPanelFragment()
                } else {
                    val errMsg = body?.message ?: "نام کاربری یا رمز عبور مدیر اشتباه است"
                    showToast(errMsg)
                }
            } catch (e: Exception) {
                showToast("خطا در ارتباط با سرور: ${e.message ?: e.javaClass.simpleName}")
            } finally {
                btn.isEnabled = true
                btn.text = "ورود به پنل مدیر"
            }
        }
    }

    private fun mergeLocalProgress(serverState: GameState) {
        val local = PreferencesManager.loadGameState()
        // Local stage flags replace the server's only when the server has none completed and the
        // device has at least one. An empty server array also counts as none completed.
        if (serverState.stageCompleted.all { !it }) {
            if (local.stageCompleted.any { it }) {
                serverState.stageCompleted = local.stageCompleted
            }
        }
        // Each word list is copied from local storage only when the server's list is empty. The
        // two lists are never combined.
        if (serverState.words.isEmpty() && local.words.isNotEmpty()) serverState.words = local.words
        if (serverState.wrongWords.isEmpty() && local.wrongWords.isNotEmpty()) serverState.wrongWords = local.wrongWords
        // Each counter keeps the larger of the two values, so a server score of 120 and a local
        // score of 150 save as 150.
        serverState.score = maxOf(serverState.score, local.score)
        serverState.totalAnswered = maxOf(serverState.totalAnswered, local.totalAnswered)
        serverState.correctAnswered = maxOf(serverState.correctAnswered, local.correctAnswered)
        serverState.wrongAnswered = maxOf(serverState.wrongAnswered, local.wrongAnswered)
        serverState.gamesPlayed = maxOf(serverState.gamesPlayed, local.gamesPlayed)
        serverState.hintsUsed = maxOf(serverState.hintsUsed, local.hintsUsed)
    }

    fun showToast(message: String) {
        // The fragment must be attached here, because requireContext throws IllegalStateException
        // otherwise.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

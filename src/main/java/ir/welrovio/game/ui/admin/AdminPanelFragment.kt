/*
 * Lets an admin run the game server from one screen: a game-enabled switch, a results switch, five
 * section switches, a searchable user list with add, edit, block and delete, and announcements
 * with send and delete. Each admin-prefixed request carries the stored admin credentials from
 * adminBody, and every write except the results switch and announcement deletion goes through
 * adminCall. Switch listeners send changes at once; a refused or failed request sets the switch
 * back from code while a guard flag is raised, so the rollback is not sent again. onViewCreated
 * attaches all listeners before loading server state, users and announcements in separate
 * coroutines.
 */
package ir.welrovio.game.ui.admin

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.gson.JsonObject

import ir.welrovio.game.data.api.RetrofitClient
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.data.model.Announcement
import ir.welrovio.game.data.model.StringResponse
import ir.welrovio.game.data.model.User
import ir.welrovio.game.databinding.FragmentAdminPanelBinding
import ir.welrovio.game.ui.MainActivity
import ir.welrovio.game.util.JalaliDate

import kotlinx.coroutines.launch

import retrofit2.Response

class AdminPanelFragment : Fragment() {

    /**
     * Assigned in onCreateView; every helper reaches its views through it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: FragmentAdminPanelBinding
    private val swResults: MaterialSwitch get() = binding.swResults
    // Raised while a switch is set from code, so its listener does not send the value back.
    private var initializingResultsSwitch = false
    /**
     * Raised only inside setSwitch; the game-enabled and section listeners return at once while it
     * is set, so values set from code are not posted to the server.
     */
    private var initializingSwitches = false
    /**
     * The full list from the last successful loadUsers; showUsers filters this copy on every
     * search keystroke without a new request.
     */
    private var users: List<User> = emptyList()

    /**
     * The keys are the ones written into the saved JSON and looked up in settings.sectionSettings.
     * It is a getter, so each read builds a new map from the current binding, in the order written
     * here.
     */
    private val sectionSwitches: Map<String, MaterialSwitch>
        get() = mapOf(
            "home" to binding.swHome, "stats" to binding.swStats, "help" to binding.swHelp,
            "dict" to binding.swDict, "settings" to binding.swSettings
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentAdminPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The panel is the root screen, so back closes the app.
        binding.btnAdminBack.setOnClickListener { requireActivity().finish() }
        // Resets the admin flag and both stored credentials before switching to the login screen,
        // so no later adminBody carries the old ones.
        binding.btnAdminLogout.setOnClickListener {
            PreferencesManager.setAdmin(false)
            PreferencesManager.setAdminUser("")
            PreferencesManager.setAdminPass("")
            (activity as MainActivity).loadLoginFragment()
        }

        // Sends the new state at once; on any failure onFail sets the switch back to the opposite
        // value through setSwitch, whose guard stops that rollback from sending a second request.
        binding.swGameEnabled.setOnCheckedChangeListener { _, checked ->
            if (initializingSwitches) return@setOnCheckedChangeListener
            adminCall({ RetrofitClient.apiService.adminSetGameEnabled(adminBody().apply { addProperty("enabled", checked) }) },
                onFail = { setSwitch(binding.swGameEnabled, !checked) }) {
                showToast(if (checked) "بازی فعال شد" else "بازی غیرفعال شد")
            }
        }
        // Uses its own guard flag and launches a coroutine because saveResultsEnabled suspends.
        swResults.setOnCheckedChangeListener { _, checked ->
            if (!initializingResultsSwitch) lifecycleScope.launch { saveResultsEnabled(checked) }
        }
        // All section switches share one handler; saveSections sends the state of all five
        // switches and receives the changed one so it can undo only that switch.
        sectionSwitches.values.forEach { sw ->
            sw.setOnCheckedChangeListener { _, checked -> if (!initializingSwitches) saveSections(sw, checked) }
        }

        binding.btnSendAnnouncement.setOnClickListener { sendAnnouncement() }

        binding.btnToggleUsers.setOnClickListener {
            binding.usersContainer.visibility =
                if (binding.usersContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.btnRefreshUsers.setOnClickListener { loadUsers() }
        // Opens the dialog with no user, and the list is reloaded after the server confirms the
        // new account.
        binding.btnAddUser.setOnClickListener {
            userDialog("افزودن کاربر", null) { username, displayName, password ->
                adminCall({
                    RetrofitClient.apiService.adminCreateUser(adminBody().apply {
                        addProperty("username", username)
                        addProperty("password", password)
                        addProperty("displayName", displayName)
                    })
                }) { showToast("کاربر ساخته شد"); loadUsers() }
            }
        }
        // Only afterTextChanged acts: each edit redraws rows from the cached users with no network
        // call.
        binding.etAdminUserSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { showUsers() }
        })

        // The listeners are already attached, so the values these loads set rely on the guard
        // flags to avoid being sent back; the three coroutines may finish in any order.
        loadServerState()
        loadUsers()
        loadAnnouncements()
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds a new JsonObject for each request, and callers add their own fields with apply, so no
     * two requests share a body.
     */
    private fun adminBody() = JsonObject().apply {
        addProperty("adminUser", PreferencesManager.getAdminUser())
        addProperty("adminPass", PreferencesManager.getAdminPass())
    }

    /** Runs an admin request; onOk on success, otherwise the server's message and onFail. */
    private fun adminCall(request: suspend () -> Response<StringResponse>, onFail: () -> Unit = {}, onOk: () -> Unit) {
        lifecycleScope.launch {
            try {
                val resp = request()
                // Success needs both an HTTP 2xx status and success == true; a 2xx with no body or
                // with success false takes the else branch.
                if (resp.isSuccessful && resp.body()?.success == true) {
                    onOk()
                } else {
                    // For a non-2xx reply Retrofit's body() is null, so the generic text is shown.
                    showToast(resp.body()?.message ?: "عملیات انجام نشد")
                    onFail()
                }
            } catch (e: Exception) {
                // Any exception inside the try, including one thrown by onOk itself, also runs
                // onFail, so rollbacks happen on this path too.
                showToast("خطا در ارتباط با سرور: ${e.message ?: e.javaClass.simpleName}")
                onFail()
            }
        }
    }

    /**
     * Setting isChecked calls the listener synchronously, which is why the flag can be lowered
     * right after. Only listeners that check initializingSwitches are held back; the results
     * switch has its own flag.
     */
    private fun setSwitch(sw: MaterialSwitch, checked: Boolean) {
        initializingSwitches = true
        sw.isChecked = checked
        initializingSwitches = false
    }

    private fun loadServerState() {
        lifecycleScope.launch {
            try {
                // The status and settings requests run one after the other; if the first throws,
                // the settings are never applied.
                val status = RetrofitClient.apiService.getGameStatus().body()
                if (status?.success == true) setSwitch(binding.swGameEnabled, status.enabled)
                val settings = RetrofitClient.apiService.getSettings().body()?.settings
                if (settings != null) {
                    initializingResultsSwitch = true
                    swResults.isChecked = settings.resultsEnabled
                    initializingResultsSwitch = false
                    // A key missing from sectionSettings defaults to on: a map holding only
                    // stats=false leaves home, help, dict and settings checked.
                    sectionSwitches.forEach { (key, sw) -> setSwitch(sw, settings.sectionSettings[key] ?: true) }
                }
            } catch (e: Exception) {
                // A single generic toast covers both requests, and each switch keeps whatever
                // state it had when the failure happened.
                showToast("خطا در دریافت وضعیت از سرور")
            }
        }
    }

    private fun saveSections(changed: MaterialSwitch, checked: Boolean) {
        // The switches are read after the change, so the new value is already included: turning
        // help off with the others on sends home, stats, dict and settings true and help false.
        val values = sectionSwitches.mapValues { it.value.isChecked }
        val sections = JsonObject().apply { values.forEach { (key, on) -> addProperty(key, on) } }
        adminCall({ RetrofitClient.apiService.adminSaveSectionSettings(adminBody().apply { add("sectionSettings", sections) }) },
            onFail = { setSwitch(changed, !checked) }) {
            // The local copy is written only after the server confirms, so it never holds values
            // the server refused.
            PreferencesManager.saveSectionSettings(values)
            showToast("تنظیمات بخش‌ها ذخیره شد")
        }
    }

    /**
     * Handled inline rather than through adminCall because success must also store the flag
     * locally and both failure paths restore the switch under the results guard.
     */
    private suspend fun saveResultsEnabled(enabled: Boolean) {
        try {
            val body = adminBody().apply { addProperty("enabled", enabled) }
            val resp = RetrofitClient.apiService.adminSetResultsEnabled(body)
            if (resp.isSuccessful && resp.body()?.success == true) {
                // The local flag changes only after the server reports success.
                PreferencesManager.setResultsEnabled(enabled)
                showToast(
                    if (enabled) {
                        "برترین ها در منو نمایش داده می شود"
                    } else {
                        "دکمه برترین ها از منو حذف شد"
                    }
                )
            } else {
                showToast(resp.body()?.message ?: "خطا در تغییر وضعیت برترین ها")
                // The server did not apply the change, so the switch goes back to its old state, with
                // the flag raised only around this programmatic set.
                initializingResultsSwitch = true
                swResults.isChecked = !enabled
                initializingResultsSwitch = false
            }
        } catch (e: Exception) {
            // Falls back to the class name when the exception has no message.
            showToast("خطا در ارتباط با سرور: ${e.message ?: e.javaClass.simpleName}")
            // Same rollback as for a refused reply, so the switch again matches the last state the
            // server accepted.
            initializingResultsSwitch = true
            swResults.isChecked = !enabled
            initializingResultsSwitch = false
        }
    }

    // ── کاربران ──────────────────────────────────────────────
    private fun loadUsers() {
        // The cached list and the count change only on success; on failure the rows already shown
        // stay as they are.
        lifecycleScope.launch {
            try {
                val resp = RetrofitClient.apiService.adminGetUsers(adminBody())
                if (resp.isSuccessful && resp.body()?.success == true) {
                    // The !! is reached only after success == true was read from the same body, so
                    // the body is not null here.
                    users = resp.body()!!.users.sortedWith(UserIdDescendingComparator())
                    // The count shows all loaded users, not just the ones that match the search.
                    binding.tvUsersCount.text = "تعداد کاربران: ${users.size}"
                    showUsers()
                } else {
                    showToast(resp.body()?.message ?: "خطا در دریافت کاربران")
                }
            } catch (e: Exception) {
                showToast("خطا در ارتباط با سرور: ${e.message ?: e.javaClass.simpleName}")
            }
        }
    }

    /**
     * Rows are rebuilt from scratch. The match is a case-insensitive substring test on username or
     * display name after trimming the query, so "ab" matches username "XABy".
     */
    private fun showUsers() {
        val query = binding.etAdminUserSearch.text.toString().trim()
        binding.usersContainer.removeAllViews()
        users.filter { it.username.contains(query, true) || it.displayName.contains(query, true) }
            .forEach { binding.usersContainer.addView(userRow(it)) }
    }

    /**
     * Each row captures its user object, so edit, block and delete act on the values from the last
     * load.
     */
    private fun userRow(user: User): View {
        val ctx = requireContext()
        // Converts 8dp to pixels with truncation, so density 2.0 gives 16.
        val pad = (8 * resources.displayMetrics.density).toInt()
        val buttons = LinearLayout(ctx).apply {
            addView(smallButton("ویرایش") { editUser(user) })
            // The label and the value sent both follow the loaded state: a blocked user is sent
            // blocked=false.
            addView(smallButton(if (user.blocked) "رفع مسدودی" else "مسدود") {
                adminCall({
                    RetrofitClient.apiService.adminBlockUser(adminBody().apply {
                        addProperty("userId", user.id)
                        addProperty("blocked", !user.blocked)
                    })
                }) { loadUsers() }
            })
            // Deletion goes through a confirmation dialog, and only its positive button sends the
            // request.
            addView(smallButton("حذف") {
                MaterialAlertDialogBuilder(ctx)
                    .setTitle("حذف کاربر")
                    .setMessage("کاربر «${user.username}» حذف شود؟")
                    .setPositiveButton("حذف") { _, _ ->
                        adminCall({ RetrofitClient.apiService.adminDeleteUser(adminBody().apply { addProperty("userId", user.id) }) }) {
                            showToast("کاربر حذف شد")
                            loadUsers()
                        }
                    }
                    .setNegativeButton("انصراف", null)
                    .show()
            })
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(ctx).apply {
                // Falls back to the username when the display name is empty.
                text = "${user.displayName.ifEmpty { user.username }} (@${user.username})"
                setTypeface(typeface, Typeface.BOLD)
            })
            addView(TextView(ctx).apply {
                text = "${if (user.blocked) "مسدود" else "فعال"} · امتیاز: ${user.score}"
            })
            addView(buttons)
        }
    }

    private fun smallButton(label: String, onClick: () -> Unit) = MaterialButton(requireContext()).apply {
        text = label
        textSize = 12f
        setOnClickListener { onClick() }
    }

    /**
     * Sends userId with all three fields from the dialog; the password is sent as typed, even when
     * left empty.
     */
    private fun editUser(user: User) {
        userDialog("ویرایش کاربر", user) { username, displayName, password ->
            adminCall({
                RetrofitClient.apiService.adminUpdateUser(adminBody().apply {
                    addProperty("userId", user.id)
                    addProperty("username", username)
                    addProperty("displayName", displayName)
                    addProperty("password", password)
                })
            }) { showToast("کاربر ویرایش شد"); loadUsers() }
        }
    }

    /** Username, display name and password fields; for an existing user an empty password keeps the old one. */
    private fun userDialog(title: String, user: User?, onSave: (String, String, String) -> Unit) {
        val ctx = requireContext()
        // For a new user the value is null and the field starts empty.
        val etUsername = EditText(ctx).apply { hint = "نام کاربری"; setText(user?.username) }
        val etDisplayName = EditText(ctx).apply { hint = "نام نمایشی (اختیاری)"; setText(user?.displayName) }
        val etPassword = EditText(ctx).apply {
            // The hint tells the admin that an empty password means no change only when an
            // existing user is being edited.
            hint = if (user == null) "رمز عبور" else "رمز جدید (خالی = بدون تغییر)"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val pad = (20 * resources.displayMetrics.density).toInt()
        val form = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad / 2, pad, 0)
            addView(etUsername)
            addView(etDisplayName)
            addView(etPassword)
        }
        // Username and display name are trimmed before onSave while the password is passed
        // untrimmed; onSave runs only on the positive button.
        MaterialAlertDialogBuilder(ctx)
            .setTitle(title)
            .setView(form)
            .setPositiveButton("ذخیره") { _, _ ->
                onSave(etUsername.text.toString().trim(), etDisplayName.text.toString().trim(), etPassword.text.toString())
            }
            .setNegativeButton("انصراف", null)
            .show()
    }

    // ── اطلاعیه‌ها ───────────────────────────────────────────
    private fun sendAnnouncement() {
        val text = binding.etAnnouncementText.text.toString().trim()
        // A blank text after trimming is rejected here, with no request.
        if (text.isEmpty()) {
            showToast("متن اطلاعیه را وارد کن")
            return
        }
        adminCall({ RetrofitClient.apiService.adminSendAnnouncement(adminBody().apply { addProperty("text", text) }) }) {
            // The input is cleared only on success, so a failed send keeps the typed text.
            binding.etAnnouncementText.text?.clear()
            showToast("اطلاعیه ارسال شد")
            // Reloads the whole list so the new announcement appears.
            loadAnnouncements()
        }
    }

    private fun loadAnnouncements() {
        // Uses no admin body; on failure the list already shown stays.
        lifecycleScope.launch {
            try {
                val resp = RetrofitClient.apiService.getAllAnnouncements("")
                if (resp.isSuccessful && resp.body()?.success == true) {
                    showAnnouncements(resp.body()!!.announcements)
                } else {
                    showToast(resp.body()?.message ?: "خطا در دریافت اطلاعیه‌ها")
                }
            } catch (e: Exception) {
                showToast("خطا در ارتباط با سرور: ${e.message ?: e.javaClass.simpleName}")
            }
        }
    }

    private fun showAnnouncements(list: List<Announcement>) {
        val ctx = requireContext()
        val pad = (8 * resources.displayMetrics.density).toInt()
        binding.adminAnnouncementsContainer.removeAllViews()
        // The empty label is visible only for an empty list, and the container is cleared first in
        // either case.
        binding.tvAdminAnnouncementsEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // Order on screen comes from AnnouncementIdDescendingComparator, whatever order the server
        // used.
        for (a in list.sortedWith(AnnouncementIdDescendingComparator())) {
            binding.adminAnnouncementsContainer.addView(LinearLayout(ctx).apply {
                setPadding(pad, pad, pad, pad)
                addView(TextView(ctx).apply {
                    text = "${a.text}\n${JalaliDate.format(a.timestamp)}"
                    // Zero width with weight 1 lets the text fill the space left after the delete
                    // button.
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                })
                addView(smallButton("حذف") { deleteAnnouncement(a) })
            })
        }
    }

    /**
     * Unlike user deletion there is no confirmation, and the reply's list replaces the display
     * without another load.
     */
    private fun deleteAnnouncement(a: Announcement) {
        lifecycleScope.launch {
            try {
                val body = adminBody().apply { addProperty("announcementId", a.id) }
                val resp = RetrofitClient.apiService.adminDeleteAnnouncement(body)
                if (resp.isSuccessful && resp.body()?.success == true) {
                    // The reply carries the announcements that remain.
                    showAnnouncements(resp.body()!!.announcements)
                } else {
                    showToast(resp.body()?.message ?: "خطا در حذف اطلاعیه")
                }
            } catch (e: Exception) {
                showToast("خطا در ارتباط با سرور: ${e.message ?: e.javaClass.simpleName}")
            }
        }
    }
}

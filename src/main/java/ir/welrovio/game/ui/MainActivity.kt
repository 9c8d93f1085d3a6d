/*
 * Hosts every screen of the app in one FrameLayout, swapping fragments with replace transactions
 * and showing or hiding the bottom navigation bar to suit each screen. On first creation it picks
 * a start route from stored state: the admin panel, a session check followed by the splash screen,
 * or login. While the activity is started, a repeating five-second handler task and a
 * default-network callback both feed checkNetNow. That method throttles real reachability probes,
 * swaps in NoInternetFragment when the probe fails, and leaves it once connectivity is back.
 * Section flags fetched from the server block taps on disabled bottom-nav items and tint their
 * icons.
 */
package ir.welrovio.game.ui

import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.welrovio.game.R
import ir.welrovio.game.data.api.RetrofitClient
import ir.welrovio.game.data.local.PreferencesManager
import ir.welrovio.game.ui.admin.AdminPanelFragment
import ir.welrovio.game.ui.announcements.AnnouncementsFragment
import ir.welrovio.game.ui.dictionary.DictionaryFragment
import ir.welrovio.game.ui.game.GameFragment
import ir.welrovio.game.ui.help.HelpFragment
import ir.welrovio.game.ui.home.HomeFragment
import ir.welrovio.game.ui.leaderboard.LeaderboardFragment
import ir.welrovio.game.ui.login.LoginFragment
import ir.welrovio.game.ui.settings.AccountFragment
import ir.welrovio.game.ui.settings.ContactFragment
import ir.welrovio.game.ui.settings.SettingsDetailFragment
import ir.welrovio.game.ui.settings.SettingsFragment
import ir.welrovio.game.ui.splash.SplashFragment
import ir.welrovio.game.ui.stats.StatsFragment
import ir.welrovio.game.ui.status.MaintenanceFragment
import ir.welrovio.game.ui.status.NoInternetFragment
import ir.welrovio.game.util.InternetChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {

    private lateinit var bottomNav: BottomNavigationView
    private lateinit var fragmentContainer: FrameLayout
    /**
     * Lives only in memory and is not written to the saved-state bundle, so after the activity is
     * recreated it starts as false.
     */
    private var wasAdminActive = false

    /**
     * Maps nav item ids to the section keys passed to PreferencesManager.isSectionEnabled. The
     * click guard and applySectionSettings both use it, so a new nav item needs an entry here.
     * Without one, a tap is checked against the "home" key and the icon is never tinted.
     */
    private val sectionKeyMap = mapOf(
        R.id.nav_home       to "home",
        R.id.nav_stats      to "stats",
        R.id.nav_help       to "help",
        R.id.nav_dictionary to "dict",
        R.id.nav_settings   to "settings"
    )

    // ── نظارت لحظه‌ای پس‌زمینه ───────────────────────────────────
    // کال‌بک شبکه به‌همراه یک چک سبک دوره‌ای که اینترنت «واقعاً» اومده/رفته باشه.
    private val netCheckHandler = Handler(Looper.getMainLooper())
    /**
     * Makes startNetMonitor idempotent, so a second onStart without an onStop never registers the
     * callback twice.
     */
    private var netCheckStarted = false
    /**
     * Holds the elapsedRealtime milliseconds when the last probe passed the throttle. It starts at
     * 0, so the first call is normally allowed through.
     */
    private var lastNetCheckTime = 0L
    /**
     * Stays true while a probe runs on the IO dispatcher, so ticks and callbacks that arrive
     * meanwhile return early.
     */
    private var netCheckInFlight = false

    // =====================================================================
    // پایش اینترنت؛ روی صفحه‌های Login و پنل ادمین کاری انجام نمی‌شود.
    // =====================================================================
    private val netCheckTask = object : Runnable {
        // Reschedules itself whether or not checkNetNow actually probes, so the real probe rate
        // comes from the 15-second throttle. With ticks at t=0, 5, 10 and 15 s, only t=0 and t=15
        // probe.
        override fun run() {
            checkNetNow()
            // هر ~۵ ثانیه یک بار تا وقتی پایش فعال است، چک کن (سبک و throttle-شده)
            netCheckHandler.postDelayed(this, 5_000L)
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Only loss and unavailability trigger a check. Recovery is picked up by the periodic
        // task, because onAvailable is not overridden.
        // They arrive on a ConnectivityManager thread, so the check is posted to the main thread.
        override fun onLost(network: Network) { netCheckHandler.post { checkNetNow() } }
        // Recovery is still picked up by the five-second task.
        override fun onUnavailable() { netCheckHandler.post { checkNetNow() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNav = findViewById(R.id.bottomNavigationView)
        fragmentContainer = findViewById(R.id.fragmentContainer)

        // هر بار پاپ‌بک از فرگمنت‌های فرعی، نوار پایین دوباره نمایش و فعال بماند
        supportFragmentManager.addOnBackStackChangedListener {
            // Only an empty back stack restores the bar. A pushed screen that hid it, such as the
            // game or the account page, gets the bar back when the user pops back to the root
            // screen.
            if (supportFragmentManager.backStackEntryCount == 0) {
                bottomNav.visibility = View.VISIBLE
            }
        }

        // On recreation the FragmentManager restores the current fragment itself, so routing again
        // would replace it. The admin flag is checked first, so it wins over a normal login.
        if (savedInstanceState == null) {
            when {
                PreferencesManager.isAdmin() -> loadAdminPanelFragment()
                PreferencesManager.isLoggedIn() -> validateSessionAndStart()
                else -> loadLoginFragment()
            }
        }

        // Returning false keeps the previous item highlighted. A tap on a disabled section shows
        // the dialog and leaves both the screen and the selection unchanged.
        bottomNav.setOnItemSelectedListener { item ->
            val sectionKey = sectionKeyMap[item.itemId] ?: "home"
            if (!PreferencesManager.isSectionEnabled(sectionKey)) {
                showUnavailableDialog()
                return@setOnItemSelectedListener false
            }
            when (item.itemId) {
                R.id.nav_home -> loadFragment(HomeFragment())
                R.id.nav_stats -> loadFragment(StatsFragment())
                R.id.nav_help -> loadFragment(HelpFragment())
                R.id.nav_dictionary -> loadFragment(DictionaryFragment())
                R.id.nav_settings -> loadFragment(SettingsFragment())
                else -> return@setOnItemSelectedListener false
            }
            true
        }
    }

    /**
     * Monitoring covers only the visible lifetime: it starts in onStart and stops in onStop.
     */
    override fun onStart() {
        super.onStart()
        startNetMonitor()
    }

    override fun onStop() {
        super.onStop()
        // This also drops any checks that the network callback queued but that have not run yet.
        stopNetMonitor()
    }

    /**
     * Only changes how the icons look; taps on disabled items are blocked by the listener in
     * onCreate. An enabled item has its tint cleared, and a disabled one gets a fixed color tint.
     */
    private fun applySectionSettings() {
        sectionKeyMap.forEach { (itemId, key) ->
            val menuItem = bottomNav.menu.findItem(itemId) ?: return@forEach
            if (PreferencesManager.isSectionEnabled(key)) {
                menuItem.iconTintList = null
            } else {
                menuItem.iconTintList = ColorStateList.valueOf(0x4DF0EEF5)
            }
        }
    }

    // دریافت تنظیمات بخش‌ها از سرور
    private fun fetchSectionSettings() {
        // Stores the settings only when the HTTP call succeeds and the body reports success. A
        // missing section map is stored as empty, and a missing resultsEnabled is stored as true.
        // Any exception is swallowed, so the previously stored settings stay in effect.
        lifecycleScope.launch {
            try {
                val resp = RetrofitClient.apiService.getSettings()
                if (resp.isSuccessful && resp.body()?.success == true) {
                    val sectionMap = resp.body()?.settings?.sectionSettings ?: emptyMap()
                    PreferencesManager.saveSectionSettings(sectionMap)
                    // ذخیره وضعیت نمایش نتایج
                    val resEnabled = resp.body()?.settings?.resultsEnabled ?: true
                    PreferencesManager.setResultsEnabled(resEnabled)
                    applySectionSettings()
                }
            } catch (_: Exception) {}
        }
    }

    /**
     * Used only by the bottom-nav guard.
     */
    private fun showUnavailableDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("غیرفعال")
            .setMessage("این صفحه فعلا در دسترس نیست")
            .setPositiveButton("باشه", null)
            .show()
    }

    /**
     * Logs out only when the server answers successfully with success == false. An empty userId,
     * an HTTP error or an exception all fall through to the splash screen, so a user who is
     * offline keeps their session.
     */
    private fun validateSessionAndStart() {
        lifecycleScope.launch {
            val userId = PreferencesManager.getUserId()
            if (userId.isNotEmpty()) {
                try {
                    val resp = RetrofitClient.apiService.getGameState(userId)
                    if (resp.isSuccessful && resp.body()?.success == false) {
                        PreferencesManager.logout()
                        loadLoginFragment()
                        return@launch
                    }
                } catch (_: Exception) {}
            }
            // loadSplashAndStart runs its own reachability probe before showing the splash.
            loadSplashAndStart()
        }
    }

    /**
     * Shows home at once, before any network work, then probes reachability on the IO dispatcher,
     * then asks the server for the game status. checkNetNow also calls it to route a normal user
     * back after connectivity returns.
     */
    fun checkGameStatusAndRoute() {
        lifecycleScope.launch {
            if (!isDestroyed && !isFinishing) {
                // فوری HomeFragment را لود کن
                loadHomeFragment()
                // تنظیمات بخش‌ها را لود کن
                fetchSectionSettings()
            }

            // اول فقط چک وجود شبکه، بعد اگر وصل بود چک سرور
            val reachable = withContext(Dispatchers.IO) {
                InternetChecker.isInternetFullyAvailable(this@MainActivity)
            }
            // The activity may have finished while the probe was suspended, so it is checked again
            // before any fragment transaction.
            if (isDestroyed || isFinishing) return@launch
            if (!reachable) {
                // فقط وقتی فرگمنت فعلی NoInternet نبود جایگزینی کن
                val current = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                // Avoids replacing a NoInternetFragment that is already showing with a fresh copy.
                if (current !is NoInternetFragment) loadNoInternetFragment()
                return@launch
            }

            // بررسی وضعیت بازی
            var isDisabled = false
            try {
                val resp = RetrofitClient.apiService.getGameStatus()
                // Only an explicit success with enabled == false counts as disabled. An error
                // response or an exception leaves the game treated as enabled.
                if (resp.body()?.success == true && resp.body()?.enabled == false) isDisabled = true
            } catch (_: Exception) {}

            if (!isDestroyed && !isFinishing) {
                // The announcement badge is refreshed only when the game is not in maintenance.
                if (isDisabled) loadMaintenanceFragment()
                else updateAnnouncementBadge()
            }
        }
    }

    /**
     * Unlike checkGameStatusAndRoute, it does not look at the current fragment before loading
     * NoInternetFragment.
     */
    fun loadSplashAndStart() {
        lifecycleScope.launch {
            // چک وجود اینترنت قبل از لود splash
            val reachable = withContext(Dispatchers.IO) {
                InternetChecker.isInternetFullyAvailable(this@MainActivity)
            }
            if (isDestroyed || isFinishing) return@launch
            if (!reachable) {
                loadNoInternetFragment()
                return@launch
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, SplashFragment()).commit()
            bottomNav.visibility = View.GONE
        }
    }

    fun loadMaintenanceFragment() {
        // Uses no back stack, and the bottom bar stays hidden until another load method shows it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, MaintenanceFragment()).commit()
        bottomNav.visibility = View.GONE
    }

    fun loadNoInternetFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, NoInternetFragment()).commit()
        bottomNav.visibility = View.GONE
    }

    // لود فرگمنت اطلاعیه‌ها
    fun loadAnnouncementsFragment() {
        // Pushed onto the back stack, so Back returns to the previous screen with the bar still
        // visible.
        bottomNav.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, AnnouncementsFragment())
            .addToBackStack(null)
            .commit()
    }

    // بروزرسانی نشانگر اطلاعیه روی دکمه تنظیمات
    fun updateAnnouncementBadge() {
        val userId = PreferencesManager.getUserId()
        // The badge is created before the login check, so a logged-out user has it hidden instead
        // of left over from before.
        val badge = bottomNav.getOrCreateBadge(R.id.nav_settings)
        if (!PreferencesManager.isLoggedIn() || userId.isEmpty()) {
            badge.isVisible = false
            return
        }
        lifecycleScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) { RetrofitClient.apiService.getAnnouncement(userId) }
                // A successful response that carries a non-null announcement counts as unread; any
                // other result hides the badge.
                val hasUnread = resp.isSuccessful && resp.body()?.success == true && resp.body()?.announcement != null
                // The badge is touched only while the activity is still alive after the request
                // suspends.
                if (!isDestroyed && !isFinishing) {
                    badge.isVisible = hasUnread
                }
            } catch (_: Exception) {
                if (!isDestroyed && !isFinishing) badge.isVisible = false
            }
        }
    }

    private fun startNetMonitor() {
        if (netCheckStarted) return
        netCheckStarted = true
        // Posting the task at once runs the first check on the next main-looper pass, without
        // waiting five seconds.
        netCheckHandler.post(netCheckTask)
        try {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // If registration throws, monitoring goes on with the periodic task alone.
            cm.registerDefaultNetworkCallback(networkCallback)
        } catch (_: Exception) {}
    }

    private fun stopNetMonitor() {
        netCheckStarted = false
        // Passing null removes every pending post on this handler: the repeating task and any
        // checks queued by the callback.
        netCheckHandler.removeCallbacksAndMessages(null)
        try {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // Exceptions are swallowed, which covers unregistering a callback whose registration
            // had failed.
            cm.unregisterNetworkCallback(networkCallback)
        } catch (_: Exception) {}
    }

    // هر چند ثانیه فقط یک بار انجام می‌شه تا سوکت/پینگ بیش از حد نگیره،
    // و با محافظ in-flight تا درخواست‌های موازی بهم نیفتند.
    private fun checkNetNow() {
        // Guard order matters: a finishing activity and an in-flight probe both return before the
        // timestamp is touched, so neither uses up the throttle window.
        if (isDestroyed || isFinishing) return
        if (netCheckInFlight) return
        val now = SystemClock.elapsedRealtime()
        // With a last check at 100000 ms, a call at 110000 returns here, and a call at 115000 or
        // later goes on to probe.
        if (now - lastNetCheckTime < 15_000) return   // حداکثر هر ۱۵ ثانیه یک چک واقعی
        // The timestamp is set before the Login/Admin test. A skipped check on those screens still
        // starts a new 15-second window.
        lastNetCheckTime = now

        // روی Login/Admin مداخله نکن: فقط روی فرگمنت‌های «داخلی» موثره
        val current = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (current is LoginFragment) return
        if (current is AdminPanelFragment) return

        // The flag is set and cleared only on the main thread, because the launch runs in
        // lifecycleScope and only the probe itself moves to IO.
        netCheckInFlight = true
        lifecycleScope.launch {
            val ok = withContext(Dispatchers.IO) {
                InternetChecker.isInternetFullyAvailable(applicationContext)
            }
            netCheckInFlight = false
            if (isDestroyed || isFinishing) return@launch
            // در لحظهٔ تأیید نتیجه، دوباره فرگمنت فعلی را بخوان (ممکن است در
            // ضمن کار چک تغییر کرده باشد)
            val currentAfterCheck = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            // After the probe only LoginFragment is tested. If the admin panel appeared meanwhile,
            // a failed probe still replaces it with NoInternetFragment.
            if (currentAfterCheck is LoginFragment) return@launch
            if (!ok) {
                // A failed probe on any other screen swaps in NoInternetFragment, unless it is
                // already showing.
                if (currentAfterCheck !is NoInternetFragment) loadNoInternetFragment()
            } else {
                // اگر الان NoInternet بازه و اینترنت برگشته → به مقصد قبلی برگردون
                if (currentAfterCheck is NoInternetFragment) {
                    // This is set by loadAdminPanelFragment and cleared here and by
                    // loadLoginFragment. After connectivity returns, the admin panel is reopened
                    // instead of the normal home route.
                    if (wasAdminActive) {
                        wasAdminActive = false
                        loadAdminPanelFragment()
                    } else {
                        // Routes through checkGameStatusAndRoute, which reloads home and probes
                        // reachability once more.
                        checkGameStatusAndRoute()
                    }
                }
            }
        }
    }

    /**
     * Used for tab switches, so no back-stack entry is added and tabs replace one another.
     */
    fun loadFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment).commit()
        bottomNav.visibility = View.VISIBLE
    }

    /**
     * Clears wasAdminActive, so a later connectivity recovery does not reopen the admin panel.
     * openAdminTab is passed on to LoginFragment.newInstance.
     */
    fun loadLoginFragment(openAdminTab: Boolean = false) {
        wasAdminActive = false
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, LoginFragment.newInstance(openAdminTab)).commit()
        bottomNav.visibility = View.GONE
    }

    fun loadAdminPanelFragment() {
        // Set before the transaction, so connectivity recovery can return here from
        // NoInternetFragment.
        wasAdminActive = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, AdminPanelFragment()).commit()
        bottomNav.visibility = View.GONE
    }

    fun loadHomeFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, HomeFragment()).commit()
        bottomNav.visibility = View.VISIBLE
        // Makes the home tab the highlighted item even when home was reached from another route,
        // then the stored section tint is applied again.
        bottomNav.selectedItemId = R.id.nav_home
        // اعمال تنظیمات بخش‌ها
        applySectionSettings()
    }

    fun startGameAtStage(stageIndex: Int) {
        // Pushed onto the back stack with the bar hidden. Popping back to an empty stack shows the
        // bar again through the listener set up in onCreate.
        bottomNav.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, GameFragment.newInstance(stageIndex))
            .addToBackStack(null)
            .commit()
    }

    fun loadDictionaryFragment() {
        // Pushed onto the back stack with the bar kept visible, as for help and announcements.
        bottomNav.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, DictionaryFragment())
            .addToBackStack(null)
            .commit()
    }

    fun loadHelpFragment() {
        bottomNav.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, HelpFragment())
            .addToBackStack(null)
            .commit()
    }

    fun loadAccountFragment() {
        // Account, settings detail, contact and leaderboard are all pushed with the bar hidden,
        // and Back brings it back once the stack is empty.
        bottomNav.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, AccountFragment())
            .addToBackStack(null)
            .commit()
    }

    fun loadSettingsDetailFragment() {
        bottomNav.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, SettingsDetailFragment())
            .addToBackStack(null)
            .commit()
    }

    fun loadContactFragment() {
        bottomNav.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ContactFragment())
            .addToBackStack(null)
            .commit()
    }

    fun loadLeaderboardFragment() {
        bottomNav.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, LeaderboardFragment())
            .addToBackStack(null)
            .commit()
    }
}

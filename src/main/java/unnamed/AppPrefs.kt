package unnamed

import android.content.Context

/** The app's settings, kept in SharedPreferences. */
object AppPrefs {
    private val prefs get() = App.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** Milliseconds between day tips; 0 turns them off. */
    @JvmStatic
    var reminderInterval: Int
        get() = prefs.getInt("reminder_interval", 30 * 60 * 1000)
        set(value) = prefs.edit().putInt("reminder_interval", value).apply()

    /** Milliseconds before the first day tip. */
    @JvmStatic
    var checkDelay: Int
        get() = prefs.getInt("check_delay", 15 * 1000)
        set(value) = prefs.edit().putInt("check_delay", value).apply()

    /** Whether the toolbar notification stays (the default); when false LService removes it, and sets this once that fails. */
    @JvmStatic
    var isForegroundRemovalFailed: Boolean
        get() = prefs.getBoolean("foreground_removal_failed", true)
        set(value) = prefs.edit().putBoolean("foreground_removal_failed", value).apply()

    @JvmStatic
    val isWhitelistInitRequired get() = !prefs.getBoolean("whitelist_init", false)

    @JvmStatic
    fun markWhitelistInitialized() = prefs.edit().putBoolean("whitelist_init", true).apply()

    @JvmStatic
    var isNotificationCleanEnabled: Boolean
        get() = prefs.getBoolean("notification_clean", false)
        set(value) = prefs.edit().putBoolean("notification_clean", value).apply()

    /** Nothing turns the monitor on. */
    @JvmStatic
    val isNotificationMonitorEnabled get() = prefs.getBoolean("notification_monitor", false)

    /** Packages whose notifications are cleaned. */
    @JvmStatic
    var whitelistedPackages: List<String>
        get() = prefs.getStringSet("whitelist", emptySet())!!.toList()
        set(value) = prefs.edit().putStringSet("whitelist", value.toSet()).apply()
}

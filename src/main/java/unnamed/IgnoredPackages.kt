package unnamed

/** Packages whose notifications are never cleaned: the system, calls and settings. */
object IgnoredPackages {
    @JvmField
    val PACKAGES = arrayOf("android", "com.android.systemui", "com.android.phone", "com.android.server.telecom",
        "com.android.dialer", "com.google.android.dialer", "com.android.settings")
}

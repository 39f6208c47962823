package unnamed

import android.content.Context

/** The rate prompt shows once. */
object RateChecker {
    private val prefs get() = App.context.getSharedPreferences("rate", Context.MODE_PRIVATE)

    @JvmStatic
    fun shouldShowRate(): Boolean = !prefs.getBoolean("shown", false)

    fun markShown() = prefs.edit().putBoolean("shown", true).apply()
}

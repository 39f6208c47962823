package unnamed

import android.app.Activity

object StartupReporter {
    /** Logs the app version that started. */
    fun report(activity: Activity) = Analytics.logEvent(activity, "startup", AppUtils.versionName)
}

package unnamed

import android.app.Activity
import android.os.Process
import android.os.SystemClock

object StartupTracker {
    /** Logs how long the process took to show its first screen. */
    fun track(activity: Activity) = Analytics.logEvent(activity, "startup_time",
        (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()).toString())
}

/*
 * Logs the home screen's show and create events through Analytics.
 */
package unnamed

import android.app.Activity

object HomeAnalytics {
    fun onHomeShown(activity: Activity) = Analytics.logEvent(activity, "home_show")

    fun onHomeCreated(activity: Activity) = Analytics.logEvent(activity, "home_create")
}

/*
 * Logs page shows with the page name and page creations with the activity's class name.
 */
package unnamed

import android.app.Activity

object PageAnalytics {
    fun onPageShown(activity: Activity, page: String) = Analytics.logEvent(activity, "page_show", page)

    fun onPageCreated(activity: Activity) = Analytics.logEvent(activity, "page_create", activity.javaClass.simpleName)
}

package unnamed

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import androidx.core.app.NotificationManagerCompat
import com.solvarel.LNotificationListenerService

object ServiceUtils {
    /** The package of the foreground process, or null when none is seen. */
    @JvmStatic
    fun getForegroundPackage(service: LNotificationListenerService, activityManager: ActivityManager): String? =
        activityManager.runningAppProcesses?.firstOrNull { it.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND }?.pkgList?.firstOrNull()

    /** The summary needs the app's notifications to be allowed. */
    @JvmStatic
    fun canShowSummaryNotification() = NotificationManagerCompat.from(App.context).areNotificationsEnabled()
}

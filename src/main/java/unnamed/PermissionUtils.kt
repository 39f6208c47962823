package unnamed

import android.app.Activity
import android.content.Context
import android.provider.Settings
import com.apcleaner.TempActivity

object PermissionUtils {
    @JvmStatic
    fun isNotificationAccessGranted(context: Context): Boolean =
        Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            ?.contains(context.packageName) == true

    /** The notification-clean shortcut is left out once notification access is granted. */
    fun shouldHideNotificationClean(activity: Activity): Boolean = isNotificationAccessGranted(activity)

    fun showRatePrompt(activity: Activity) = TempActivity.start(activity, TempActivity.RATE)
}

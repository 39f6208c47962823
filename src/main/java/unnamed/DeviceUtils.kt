package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.security.x.antivirus.speed.lite.R

/** Platform-dependent choices for the app's notifications. */
object DeviceUtils {
    /** Android 12+: custom notifications get the system's frame, and a notification click may not start an activity through a receiver. */
    @JvmStatic
    fun isModernSystem() = Build.VERSION.SDK_INT >= 31

    @JvmStatic
    fun useActivityClicks() = isModernSystem()

    @JvmStatic
    fun createActivityPendingIntent(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    @JvmStatic
    fun getBigLayout() = R.layout.layout_l_notification_big

    @JvmStatic
    fun getSmallLayout() = R.layout.layout_l_notification_small
}

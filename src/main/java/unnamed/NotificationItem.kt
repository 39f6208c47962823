package unnamed

import android.graphics.drawable.Drawable
import android.service.notification.StatusBarNotification

/** A cleaned notification with its app's name and icon. */
class NotificationItem(@JvmField val appName: String, @JvmField val icon: Drawable, @JvmField val notification: StatusBarNotification)

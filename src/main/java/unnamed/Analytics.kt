package unnamed

import android.content.Context
import android.util.Log

/** Event log of the app; the analytics service itself is not part of it, so events go to the log. */
object Analytics {
    @JvmField
    val DEFAULT_PARAMS: Map<String, Any?> = emptyMap()

    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context?, event: String, source: String = "", params: Map<String, Any?>? = null) {
        Log.i("Analytics", "$event source=$source params=$params")
    }

    @JvmStatic
    fun logNotificationClick(context: Context, action: String) = logEvent(context, "notification_click", action)

    @JvmStatic
    fun trackNotification(context: Context, id: Int) = logEvent(context, "notification_show", id.toString())
}

package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/** Process-wide flags AppUtils computes once. */
object AppState {
    var mainProcessFlag: Boolean? = null
    var gestureNavigationFlag = false
}

object ProcessUtils {
    /** Name of the calling process, or null if the system does not list it. */
    fun get(context: Context): String? =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?.firstOrNull { it.pid == Process.myPid() }?.processName
}

interface Refreshable {
    fun isVisibleToUser(): Boolean
}

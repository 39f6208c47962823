package unnamed

import android.content.Intent
import com.solvarel.LService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts the app's background parts: the toolbar service, which runs the reminders. */
object AppLaunchTasks {
    const val DEFAULT = 0

    fun start(scope: CoroutineScope, mode: Int) {
        scope.launch { App.context.startService(Intent(App.context, LService::class.java)) }
    }
}

package unnamed

import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class App : Application() {
    /** The one app-wide event bus. */
    val eventBus = EventBus()

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
    }

    companion object {
        lateinit var instance: App
        lateinit var context: Context
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}

package unnamed

import android.content.Context
import android.os.AsyncTask

/** Lists the installed apps off the main thread and hands them to the callback. */
class AppListLoadTask(private val context: Context, private val callback: Callback) : AsyncTask<Void, Void, List<AppInfo>>() {
    fun interface Callback {
        fun onLoaded(apps: List<AppInfo>)
    }

    override fun doInBackground(vararg params: Void?) =
        context.packageManager.getInstalledApplications(0).map { AppInfo(it.packageName, it.sourceDir) }

    override fun onPostExecute(result: List<AppInfo>) = callback.onLoaded(result)
}

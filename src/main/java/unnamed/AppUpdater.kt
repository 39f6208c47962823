package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

object AppUpdater {
    /** Opens the app store's page of the package. */
    fun openStore(activity: Activity, packageName: String) =
        AppUtils.startActivitySafely(activity, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
}

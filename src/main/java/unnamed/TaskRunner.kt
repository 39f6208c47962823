/*
 * Registers two broadcast receivers on the app context and, unless the reminder interval is 0,
 * starts a repeating main-thread loop. Charger plugs and unplugs post a battery notification
 * chosen from 3007, 3008 or 3009. Package adds and removes post an app-change notification with
 * the package name and 3005 or 3006. The loop flips the shared dayTip between 3010 and 3011 on
 * each run: its first post comes after checkDelay and later posts come every reminderInterval.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper

/** Posts the reminders: on charger and app changes, and a day tip every reminder interval after the check delay. */
object TaskRunner {
    /**
     * Starts at 3011 so the first toggle yields 3010.
     */
    private var dayTip = 3011

    fun start() {
        val context = App.context
        val helper = NotificationHelper.getInstance()
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // Registering a null receiver returns the sticky battery intent; if that is null
                // the comparison is false, so a plug-in reports 3008.
                val full = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                    ?.getIntExtra(BatteryManager.EXTRA_STATUS, 0) == BatteryManager.BATTERY_STATUS_FULL
                // An unplug gives 3009 whether or not the battery is full.
                helper.showBatteryNotification(context, if (intent.action == Intent.ACTION_POWER_DISCONNECTED) 3009 else if (full) 3007 else 3008)
            }
        }, IntentFilter(Intent.ACTION_POWER_CONNECTED).apply { addAction(Intent.ACTION_POWER_DISCONNECTED) })
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // An update sends both broadcasts with EXTRA_REPLACING; it is neither an install nor an uninstall.
                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
                // For a data URI such as package:com.x, schemeSpecificPart is "com.x".
                helper.showAppChangeNotification(context, intent.data!!.schemeSpecificPart,
                    if (intent.action == Intent.ACTION_PACKAGE_ADDED) 3005 else 3006)
            }
        }, IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addAction(Intent.ACTION_PACKAGE_REMOVED); addDataScheme("package") })
        // An interval of 0 turns off only the day tips; both receivers stay registered.
        if (AppPrefs.reminderInterval == 0) return
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                dayTip = if (dayTip == 3010) 3011 else 3010
                helper.showDayTipsNotification(context, dayTip)
                // The interval is read again on each run, so a changed preference applies from the
                // next post.
                handler.postDelayed(this, AppPrefs.reminderInterval.toLong())
            }
        }, AppPrefs.checkDelay.toLong())
    }
}

/*
 * Checks the reminder notifications that TaskRunner posts under id 20003. After TaskRunner.start,
 * the tests send charger and package broadcasts and run the main looper. The reminder helper then
 * reads back the notification's small and big titles, the activity its content intent opens, and
 * the two extras it carries. The last test sets a check delay and a repeat interval, then advances
 * the looper's clock to see the first day tip and the one after it.
 */
package unnamed

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.mbo.AppOpenActivity
import com.mbo.AppOpenActivity1
import com.mbo.AppOpenActivity2
import com.mbo.AppOpenActivity3
import com.mbo.AppOpenActivity4
import com.mbo.AppOpenActivity5
import com.security.x.antivirus.speed.lite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The text of a view in these remote views. */
fun RemoteViews.text(id: Int): String {
    // Inflates the remote views into a throwaway FrameLayout so the text can be read.
    val app = RuntimeEnvironment.getApplication()
    return apply(app, FrameLayout(app)).findViewById<TextView>(id).text.toString()
}

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Notification 20003: small and big titles, the target it opens and the type it carries. */
    private fun reminder(): List<Any?> {
        // Each new reminder is expected to replace this same notification id.
        val n = notifications.getNotification(20003)
        // savedIntent recovers the Intent wrapped inside the PendingIntent.
        val target = shadowOf(n.contentIntent).savedIntent
        return listOf(n.contentView.text(R.id.tv_title), n.bigContentView.text(R.id.tv_title),
            target.component!!.className, target.getIntExtra("alarm open funtion", 0), target.getStringExtra("package recerver data"))
    }

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        // Runs the receivers the broadcast queued before the checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun s(id: Int) = app.getString(id)

    @Test
    fun chargerBroadcastsPostBatteryReminders() {
        TaskRunner.start()
        send(Intent(Intent.ACTION_POWER_CONNECTED))
        assertEquals(listOf(s(R.string.battery_detail_tips), s(R.string.battery_charging), AppOpenActivity4::class.java.name, 3008, null), reminder())
        // With a sticky full status, the next connect reports a full battery (3007) instead of
        // charging (3008).
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL))
        send(Intent(Intent.ACTION_POWER_CONNECTED))
        assertEquals(listOf(s(R.string.battery_detail_tips), s(R.string.power_full), AppOpenActivity4::class.java.name, 3007, null), reminder())
        send(Intent(Intent.ACTION_POWER_DISCONNECTED))
        assertEquals(listOf(s(R.string.battery_detail_tips), s(R.string.battery_disconnect), AppOpenActivity5::class.java.name, 3009, null), reminder())
    }

    @Test
    fun packageBroadcastsPostAppReminders() {
        TaskRunner.start()
        send(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.x")))
        assertEquals(listOf(s(R.string.detect_apk_install_full), s(R.string.app_manager), AppOpenActivity2::class.java.name, 3005, "com.x"), reminder())
        send(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.x")))
        assertEquals(listOf(s(R.string.detect_apk_uninstall_full), s(R.string.app_manager), AppOpenActivity3::class.java.name, 3006, "com.x"), reminder())
        // Cancelled first so the next check starts with no notification; an add that carries
        // EXTRA_REPLACING must post nothing.
        NotificationHelper.getInstance().cancelNotification(20003)
        send(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.x")).putExtra(Intent.EXTRA_REPLACING, true))
        assertNull(notifications.getNotification(20003))
    }

    @Test
    fun dayTipsComeAfterTheCheckDelayThenEveryInterval() {
        AppPrefs.checkDelay = 1000
        AppPrefs.reminderInterval = 60000
        TaskRunner.start()
        // At 999 ms of a 1000 ms delay nothing is posted yet; one more millisecond brings the
        // first tip, which opens AppOpenActivity with 3010.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertNull(notifications.getNotification(20003))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf(s(R.string.day_tips), s(R.string.antivirus), AppOpenActivity::class.java.name, 3010, null), reminder())
        // One interval later the next tip replaces it, with AppOpenActivity1 and 3011.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60000))
        assertEquals(listOf(s(R.string.day_tips), s(R.string.antivirus), AppOpenActivity1::class.java.name, 3011, null), reminder())
    }
}

/*
 * Robolectric tests for the reminder notifications that NotificationHelper posts under id 20003.
 * Each content intent is sent through AppOpenActivity, and the test checks which screen it opens.
 * Each cancel button must open nothing and remove the notification. The uninstall reminder's clean
 * deletes only the removed package's folder under Android/data.
 */
package com.mbo

import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.widget.FrameLayout
import com.apcleaner.CleanActivity
import com.apcleaner.PowerSaverActivity
import com.apcleaner.SafeScanActivity
import com.security.x.antivirus.speed.lite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.IntentDataStore
import unnamed.NotificationHelper
import unnamed.result
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppOpenActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds AppOpenActivity with the intent, requires it to be finishing after onCreate, and
     * returns the next activity it started, or null if it started none.
     */
    private fun open(intent: Intent): Intent? {
        val activity = Robolectric.buildActivity(AppOpenActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun contentAndCancelIntentsOpenTheirScreens() {
        val helper = NotificationHelper.getInstance()
        val nm = app.getSystemService(NotificationManager::class.java)
        // Every reminder reuses id 20003, so each pass reads back only the notification just
        // posted; the battery reminders 3007 to 3009 all lead to PowerSaverActivity, and the
        // install and day tips lead to SafeScanActivity.
        for ((show, screen) in listOf<Pair<() -> Unit, Class<*>>>({ helper.showBatteryNotification(app, 3007) } to PowerSaverActivity::class.java,
            { helper.showBatteryNotification(app, 3008) } to PowerSaverActivity::class.java, { helper.showBatteryNotification(app, 3009) } to PowerSaverActivity::class.java,
            { helper.showAppChangeNotification(app, "com.x", 3005) } to SafeScanActivity::class.java, { helper.showAppChangeNotification(app, "com.x", 3006) } to CleanActivity::class.java,
            { helper.showDayTipsNotification(app, 3010) } to SafeScanActivity::class.java, { helper.showDayTipsNotification(app, 3011) } to SafeScanActivity::class.java)) {
            show()
            val notification = shadowOf(nm).getNotification(20003)
            val target = open(shadowOf(notification.contentIntent).savedIntent)!!
            assertEquals(screen.name, target.component!!.className)
            // Only the uninstall reminder (3006) carries clean type 9 under "k1_1" and the removed
            // package name, read back through IntentDataStore.
            if (screen == CleanActivity::class.java) assertEquals(9 to "com.x", target.getIntExtra("k1_1", 0) to IntentDataStore.read(target))
            // The big layout is inflated into a FrameLayout so the cancel button's click fires its
            // pending intent, as it would in the shade; that intent is then run through
            // AppOpenActivity.
            notification.bigContentView.apply(app, FrameLayout(app)).findViewById<android.view.View>(R.id.tv_cancel).performClick()
            assertNull(open(shadowOf(app).nextStartedActivity))
            assertNull(shadowOf(nm).getNotification(20003))
        }
        // The uninstall reminder cleans the removed app's leftovers in shared storage, no other app's.
        val storage = Environment.getExternalStorageDirectory()
        // The 2048 bytes written here are what the expected "Cleaned 2.0 KB" text reports.
        File(storage, "Android/data/com.x/files/a.bin").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(2048))
        File(storage, "Android/data/com.y").mkdirs()
        helper.showAppChangeNotification(app, "com.x", 3006)
        assertEquals("Cleaned 2.0 KB", result(CleanActivity::class.java) {
            Robolectric.buildActivity(AppOpenActivity::class.java, shadowOf(shadowOf(nm).getNotification(20003).contentIntent).savedIntent).create()
        })
        assertFalse(File(storage, "Android/data/com.x").exists())
        // The sibling folder of another package must survive the clean.
        assertTrue(File(storage, "Android/data/com.y").exists())
    }
}

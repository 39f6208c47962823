/*
 * Starts LService and checks its ongoing toolbar notification 2000. Each of the four buttons opens
 * its screen when clicked, and the security button also runs the scan. The same buttons, plus the
 * clean-spam button, must work when delivered as "a_click_notification" broadcasts carrying the
 * button's view id.
 */
package com.solvarel

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import com.apcleaner.ClipboardCleanerActivity
import com.apcleaner.ImageCleanerActivity
import com.apcleaner.PowerSaverActivity
import com.apcleaner.SafeScanActivity
import com.pnotification.NotificationCleanGuideActivity
import com.security.x.antivirus.speed.lite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.result

@RunWith(RobolectricTestRunner::class)
class LServiceTest {
    @Test
    fun startShowsTheToolbarWhoseButtonsOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        // Arguments are start flags 0 and start id 1.
        val service = Robolectric.buildService(LService::class.java).create().startCommand(0, 1)
        val toolbar = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2000)
        assertTrue(toolbar.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // The RemoteViews are inflated into a FrameLayout so clicks fire their pending intents as
        // the shade would.
        val views = toolbar.contentView.apply(app, FrameLayout(app))
        val screens = listOf(R.id.ll_cleanup to ImageCleanerActivity::class.java, R.id.ll_security to SafeScanActivity::class.java,
            R.id.ll_battery to PowerSaverActivity::class.java, R.id.ll_clipboard to ClipboardCleanerActivity::class.java)
        for ((id, screen) in screens) {
            views.findViewById<android.view.View>(id).performClick()
            // nextStartedActivity takes the oldest started intent off the queue, so each click
            // must start exactly one activity.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // The clipboard button runs the clipboard clean, type 26.
            if (screen == ClipboardCleanerActivity::class.java) assertEquals(26, started.getIntExtra("k1_1", 0))
        }
        // The security button's plain intent runs the scan.
        assertTrue(result(SafeScanActivity::class.java) { views.findViewById<android.view.View>(R.id.ll_security).performClick() }.startsWith("Apps checked"))
        // Before Android 12 the clicks come as broadcasts; the clean notification's button also goes this way.
        for ((id, screen) in screens + (R.id.tv_clean_spam to NotificationCleanGuideActivity::class.java)) {
            // The broadcast carries the button's view id; idling the main looper delivers it
            // before the check.
            app.sendBroadcast(Intent("a_click_notification").putExtra("e_click_button", id))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        service.destroy()
    }
}

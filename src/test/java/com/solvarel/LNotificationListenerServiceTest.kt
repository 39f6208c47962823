/*
 * Robolectric tests for the notification listener and the cleaner screen. They check three things:
 * the whitelist is built once from the installed packages; only clearable notifications from
 * whitelisted packages are removed once cleaning is on; the count shown on summary notification
 * 20002 follows the removals. A field holds the service controller, and each test chooses when to
 * create and connect the service. Notifications are identified by their content text, "$pkg$id",
 * through the helpers below.
 */
package com.solvarel

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.pnotification.NotificationCleanActivity
import com.pnotification.NotificationCleanGuideActivity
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
import org.robolectric.shadows.ShadowPausedAsyncTask
import unnamed.AppPrefs
import unnamed.NotificationCleanLauncher
import unnamed.NotificationHelper
import unnamed.text

@RunWith(RobolectricTestRunner::class)
class LNotificationListenerServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only a controller is built here; onCreate runs when a test calls create(), after it has set
     * preferences.
     */
    private val service = Robolectric.buildService(LNotificationListenerService::class.java)

    init {
        // AsyncTask work runs inline on the calling thread, so background steps have finished when
        // a test asserts.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        // Each package gets package info and an icon, so lookups of app data succeed;
        // com.android.systemui is installed so the whitelist test can check that it is left out.
        for (p in listOf("com.a", "com.b", "com.c", "com.android.systemui")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = p
                applicationInfo = ApplicationInfo().apply { packageName = p; sourceDir = p }
            })
            shadowOf(app.packageManager).setApplicationIcon(p, BitmapDrawable(app.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        }
    }

    /**
     * Adds the notification to the shadow's active list and returns the matching
     * StatusBarNotification by key; it does not call onNotificationPosted, which tests call
     * themselves.
     */
    private fun post(pkg: String, id: Int, ongoing: Boolean = false): StatusBarNotification {
        val key = shadowOf(service.get()).addActiveNotification(pkg, id,
            Notification.Builder(app, "c").setContentText("$pkg$id").setOngoing(ongoing).build())
        return service.get().activeNotifications.first { it.key == key }
    }

    private fun texts(list: Iterable<StatusBarNotification>) = list.map { it.notification.extras.getString(Notification.EXTRA_TEXT) }

    /**
     * Reads the service's own list of removed notifications, newest first as the assertions show.
     */
    private fun cleaned() = texts(service.get().notificationList.map { it.notification })

    /**
     * Waits for an empty task submitted to NotificationHelper.worker, then reads the count text of
     * summary 20002, or returns null when that notification is absent.
     */
    private fun summary() = NotificationHelper.worker.submit {}.get().let { summaryViews()?.text(R.id.tv_content) }

    private fun summaryViews() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(20002)?.contentView

    /**
     * Whitelists com.a and com.b and marks the whitelist initialized, so onCreate keeps that list
     * rather than building one. It then posts four notifications: com.a2 is ongoing and com.c1
     * comes from a package that is not whitelisted. Finally it connects the listener and drains
     * the main looper.
     */
    private fun connect() {
        AppPrefs.whitelistedPackages = listOf("com.a", "com.b")
        AppPrefs.markWhitelistInitialized()
        service.create()
        post("com.a", 1)
        post("com.a", 2, true)
        post("com.b", 1)
        post("com.c", 1)
        service.get().onListenerConnected()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun whitelistIsTheInstalledAppsButTheIgnoredOnesBuiltOnce() {
        // The first create builds the whitelist from the installed packages; idling lets its
        // posted work finish.
        service.create().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppPrefs.whitelistedPackages.containsAll(listOf("com.a", "com.c")))
        assertFalse("com.android.systemui" in AppPrefs.whitelistedPackages)
        // A second service leaves the overwritten list as it is, so the list is built only once.
        AppPrefs.whitelistedPackages = listOf("com.a")
        Robolectric.buildService(LNotificationListenerService::class.java).create().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("com.a"), AppPrefs.whitelistedPackages)
    }

    @Test
    fun connectedListenerCleansOnlyClearableWhitelistedNotifications() {
        connect()
        // Cleaning is off until the preference is set, so connecting alone removes nothing.
        assertEquals(emptyList<String>(), cleaned())
        AppPrefs.isNotificationCleanEnabled = true
        service.get().onListenerConnected()
        shadowOf(Looper.getMainLooper()).idle()
        // After reconnecting with cleaning on, com.a1 and com.b1 are removed; ongoing com.a2 and
        // non-whitelisted com.c1 stay active.
        assertEquals(listOf("com.a1", "com.b1"), cleaned())
        assertEquals(listOf("com.a2", "com.c1"), texts(service.get().activeNotifications.asList()))
        assertEquals("2", summary())
        // Ongoing com.a4 and com.c3 are kept; com.a3 is cleaned. Re-posting com.b1 moves it to the
        // front instead of adding it twice, so the list holds 3 entries, not 4.
        for (sbn in listOf(post("com.a", 4, true), post("com.c", 3), post("com.a", 3), post("com.b", 1))) service.get().onNotificationPosted(sbn)
        assertEquals(listOf("com.b1", "com.a3", "com.a1"), cleaned())
        assertEquals("3", summary())
        // The summary's clean button opens the cleaner screen directly.
        summaryViews()!!.apply(app, FrameLayout(app)).findViewById<View>(R.id.tv_clean_spam).performClick()
        assertEquals(NotificationCleanActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        service.destroy()
    }

    @Test
    fun cleanerOpensOnceAccessIsGrantedAndListsRemovesAndClears() {
        // Without listener access the launcher opens the guide, whose onCreate opens the system
        // listener settings.
        NotificationCleanLauncher.launch(app)
        assertEquals(NotificationCleanGuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val guide = Robolectric.buildActivity(NotificationCleanGuideActivity::class.java).create().get()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(guide).nextStartedActivity.action)
        // Writing this component into enabled_notification_listeners grants listener access for
        // the next launch.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, LNotificationListenerService::class.java).flattenToString())
        NotificationCleanLauncher.launch(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(NotificationCleanActivity::class.java.name, intent.component!!.className)
        // Although this test never sets the clean preference, the assertions below show com.a1 and
        // com.b1 already removed once the screen is up.
        connect()
        val screen = Robolectric.buildActivity(NotificationCleanActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("com.a2", "com.c1"), texts(service.get().activeNotifications.asList()))
        val list = screen.get().findViewById<ListView>(R.id.lv_notifications)
        assertEquals(2, list.adapter.count)
        // Each row shows "package: text".
        assertEquals("com.a: com.a1", list.adapter.getView(0, null, list).findViewById<TextView>(android.R.id.text1).text)
        // Clicking row 0 takes com.a1 out of both the list and the removed set, leaving com.b1 and
        // a count of 1.
        list.performItemClick(null, 0, 0)
        assertEquals(listOf("com.b1"), cleaned())
        assertEquals(1, list.adapter.count)
        assertEquals("1", summary())
        // The clear button empties the adapter and the service list, and the summary notification
        // is removed.
        screen.get().findViewById<View>(R.id.btn_clear).performClick()
        assertEquals(0, list.adapter.count + service.get().notificationList.size)
        assertNull(summary())
        service.destroy()
    }
}

/*
 * Robolectric tests for the app's helpers: expiry checks, size formatting and activity launching
 * in AppUtils, permission checks and requests in PermissionHelper, IntRingBuffer, and the masks in
 * GravityUtils. Most asserts compare whole lists, so one failure shows every value. Permissions
 * start ungranted and are granted through the application's Robolectric shadow.
 */
package unnamed

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appUtils() {
        assertEquals(listOf(1, "1.0", true), listOf(AppUtils.versionCode, AppUtils.versionName, AppUtils.isMainProcess))
        val now = System.currentTimeMillis()
        // With a 1000 ms limit, a time 1500 ms ago is expired and one 100 ms ago is not. A time
        // 5000 ms in the future is also expected to count as expired.
        assertEquals(listOf(true, true, false), listOf(now - 1500, now + 5000, now - 100).map { AppUtils.isTimeExpired(it, 1000) })
        // 1023 stays under 1024, so it is shown in bytes. 1536 is 1.5 × 1024, giving "1.5 KB".
        // 1610612736 is 1.5 × 2^30, yet the compact form gives "2GB", so it rounds to a whole unit
        // and drops the space.
        assertEquals(listOf("1023 B", "1.5 KB", "2GB"), listOf(AppUtils.formatFileSize(1023), AppUtils.formatFileSize(1536), AppUtils.formatFileSizeCompact(1610612736)))
        val intent = Intent(Intent.ACTION_VIEW)
        assertTrue(AppUtils.startActivitySafely(app, intent))
        // The intent is changed in place, and its flags end up as exactly NEW_TASK. Android needs
        // that flag to start an activity from an application context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
    }

    @Test
    fun permissionHelper() {
        // Robolectric grants nothing by default, so all three checks must fail before the grant.
        assertFalse(PermissionHelper.hasNotificationPermission(app) || PermissionHelper.hasMediaPermission(app) || PermissionHelper.hasAllFilesAccess(app))
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS, READ_MEDIA_VIDEO, MANAGE_EXTERNAL_STORAGE)
        assertTrue(PermissionHelper.hasNotificationPermission(app) && PermissionHelper.hasMediaPermission(app) && PermissionHelper.hasAllFilesAccess(app))
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        PermissionHelper.requestStoragePermission(activity, PermissionHelper.requestCodeStorage)
        val request = shadowOf(activity).lastRequestedPermission
        // The storage request asks for the image and video media permissions only, in that order.
        assertEquals(listOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO), request.requestedPermissions.toList())
        assertEquals(114, request.requestCode)
    }

    @Test
    fun intRingBuffer() {
        val q = IntRingBuffer()
        repeat(5) { q.push(it) }
        repeat(5) { q.pop() }
        // grows past 16 while the head is not at 0
        repeat(20) { q.push(it) }
        assertEquals((0 until 20).toList(), List(20) { q.pop() })
        assertTrue(q.isEmpty)
        // Popping an empty buffer throws rather than returning a sentinel value.
        assertThrows(NoSuchElementException::class.java) { q.pop() }
    }

    @Test
    fun gravityUtils() {
        // Masking 0x35 gives 5 for the horizontal part and 0x30 for the vertical part. Masking
        // 0x55 gives 0x50 for the vertical part.
        assertEquals(listOf(0x35, 5, 0x30, 0x50), listOf(GravityUtils.toGravity(0x35), GravityUtils.getHorizontalGravity(0x35), GravityUtils.getVerticalGravity(0x35), GravityUtils.getVerticalGravity(0x55)))
    }
}

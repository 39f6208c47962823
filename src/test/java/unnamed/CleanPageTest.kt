/*
 * Drives the cleaning result screens end to end under Robolectric. Each test first sets up device
 * state, such as cache files, running processes, a battery broadcast, the clipboard, an installed
 * package or files on disk. It then calls a screen's start helper and compares the summary text
 * that screen finally shows. The shared result helper takes the intent the start helper queued on
 * the application, builds that screen from it and polls until the summary view is visible,
 * advancing the main looper between checks. Each test then checks the side effect, such as deleted
 * files, a stopped package or an empty clipboard.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.BatteryManager
import android.os.Looper
import android.widget.TextView
import com.apcleaner.CleanActivity
import com.apcleaner.ClipboardCleanerActivity
import com.apcleaner.R
import com.apcleaner.SafeScanActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Declared as a getter so each use reads the current test's application instead of one captured
 * once.
 */
val app get() = RuntimeEnvironment.getApplication()

/** Opens the screen that [start] launched and waits for its result summary. */
fun <T : Activity> result(screen: Class<T>, start: () -> Unit): String {
    start()
    // The started-activity queue is read after start() runs, so the screen is built from exactly
    // the intent that helper sent, extras included.
    val summary = Robolectric.buildActivity(screen, shadowOf(app).nextStartedActivity).setup().get()
        .findViewById<TextView>(R.id.contentSummaryText)
    // Up to 100 rounds; each sleeps 10 ms of real time for background work and advances 500 ms of
    // looper time, so a result must arrive within about 50 s of simulated time.
    repeat(100) {
        if (summary.isShown) return summary.text.toString()
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
    // Reached only when the summary view never became visible.
    throw AssertionError("no result")
}

@RunWith(RobolectricTestRunner::class)
class CleanPageTest {
    @Test
    fun junkTypesEmptyTheCacheDirs() {
        // 2048 bytes is what the expected summary formats as 2.0 KB (2048 / 1024).
        File(app.cacheDir, "junk/a.tmp").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(2048))
        // With type 1 the whole junk folder is expected to be removed, not just its file.
        assertEquals("Cleaned 2.0 KB", result(CleanActivity::class.java) { CleanActivity.start(app, CleanConfig(1, "home")) })
        assertFalse(File(app.cacheDir, "junk").exists())
    }

    @Test
    fun boostTypesStopBackgroundApps() {
        val am = app.getSystemService(ActivityManager::class.java)
        // A single process with cached importance is the one background app expected to be
        // stopped.
        shadowOf(am).setProcesses(listOf(RunningAppProcessInfo("com.other", 2, arrayOf("com.other")).apply {
            importance = RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        // EXTRA_TEMPERATURE is in tenths of a degree, so 365 is shown as 36.5 °C.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 365))
        assertEquals("Background apps stopped: 1\nTemperature: 36.5 °C",
            result(CleanActivity::class.java) { CleanActivity.start(app, CleanConfig(10, "home")) })
        // The Robolectric shadow records the package passed to killBackgroundProcesses.
        assertEquals("com.other", shadowOf(am).backgroundPackage)
    }

    @Test
    fun clipboardTypeClearsTheClipboard() {
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("", "secret"))
        // "secret" has 6 characters, which is the count the summary reports.
        assertEquals("Clipboard cleared: 6 characters", result(ClipboardCleanerActivity::class.java) { ClipboardCleanerActivity.start(app) })
        assertFalse(clipboard.hasPrimaryClip())
    }

    @Test
    fun safeScanReportsNewOrChangedApps() {
        val apk = File(app.filesDir, "other.apk").apply { writeText("apk") }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.other"
            applicationInfo = ApplicationInfo().apply { packageName = "com.other"; sourceDir = apk.path }
        })
        // Both scans run through the same helper; the first reports every checked app as new
        // because nothing was recorded before.
        val scan = { result(SafeScanActivity::class.java) { SafeScanActivity.start(app, "home") } }
        assertEquals("Apps checked: 2\nNew or changed since the last check: 2", scan())
        // Rewriting the apk changes its content, so the second scan flags only that app while the
        // other keeps its recorded state.
        apk.writeText("apk v2")
        assertEquals("Apps checked: 2\nNew or changed since the last check: 1", scan())
    }

    @Test
    fun selectedFilesAreDeleted() {
        // Two files of 1024 bytes each total 2048 bytes, the same 2.0 KB as the junk case.
        val files = listOf(File(app.filesDir, "a.jpg"), File(app.filesDir, "b.mp4")).onEach { it.writeBytes(ByteArray(1024)) }
        assertEquals("Cleaned 2.0 KB", result(CleanActivity::class.java) { CleanActivity.start(app, files.map { FileBean(it) }) })
        assertFalse(files.any { it.exists() })
    }

    @Test
    fun unknownTypeThrows() {
        assertThrows(IllegalArgumentException::class.java) {
            // An int under "k1_1", the key the other tests read the clean type from; 5 is expected
            // to be rejected with IllegalArgumentException during setup.
            Robolectric.buildActivity(CleanActivity::class.java, Intent(app, CleanActivity::class.java).putExtra("k1_1", 5)).setup()
        }
    }
}

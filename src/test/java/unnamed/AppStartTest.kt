/*
 * Starts the app from the activity the launcher intent names and checks the main screen. The
 * screen must have a two-page ViewPager whose first page is HomeFragment, must start LService, and
 * must show the security scan text among its visible texts.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.apcleaner.R
import com.solvarel.LService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Starts the app from its launcher intent, writes target/first-screen.png and prints the texts it shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsFromLauncherIntentToMainScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        // The intent is resolved from the manifest, so the test follows whichever activity is
        // declared as the launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // Idling runs work posted during startup before the screen is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.findViewById<ViewPager>(R.id.mainViewPager)
        assertEquals(2, pager.adapter!!.count)
        assertTrue(pager.adapter!!.instantiateItem(pager, 0) is HomeFragment)
        // nextStartedService takes the oldest started service intent, so LService must be the
        // first one started.
        assertEquals(LService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        val root = activity.window.decorView
        // setup() has laid out the window, so the size is non-zero; createBitmap throws on a zero
        // width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves from the working directory, and the target directory must
        // already exist or opening the stream fails.
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        // Walks depth-first and skips any view that is not VISIBLE along with its whole subtree,
        // so hidden texts are left out.
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(root)
        println("First screen texts: $texts")
        // The expected text comes from resources, so the check follows the test's locale.
        assertTrue(texts.contains(app.getString(R.string.security_scan)))
    }
}

/*
 * Launches the app's launcher activity under Robolectric and checks the main screen's navigation.
 * Drawer menu items and home buttons each start a given screen. The back key first closes the
 * drawer, then returns the pager to its first page, then finishes the activity. Events posted
 * through App.instance.eventBus change the window's crossfade background and ask the home page to
 * reload its ad. The last test walks the first-run flow, where each launch starts the next guide
 * step or the rate page until every step is marked done. Tests call started once to clear launches
 * made during setup.
 */
package unnamed

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.apcleaner.*
import com.apcleaner.main.MainFragmentPager
import com.google.android.material.navigation.NavigationView
import com.pnotification.NotificationCleanGuideActivity
import com.shortcut.LShortCutActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.security.x.antivirus.speed.lite.R as AppR

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Resolves the activity class from the package's launch intent instead of naming it, then runs
     * the looper so posted startup work finishes.
     */
    private fun launch(): ActivityController<Activity> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** Class names of the screens started since the last call. */
    private fun started(): List<String> = generateSequence { shadowOf(app).nextStartedActivity }
        .map { it.component?.className ?: it.action!! }.toList()

    /**
     * The home page is the pager adapter's first item.
     */
    private fun home(activity: Activity) =
        (activity.findViewById<ViewPager>(R.id.mainViewPager).adapter as MainFragmentPager).getItem(0) as HomeFragment

    @Test
    fun drawerItemsOpenTheirScreens() {
        val activity = launch().get()
        // Discards the screens started while launching.
        started()
        val menu = activity.findViewById<NavigationView>(R.id.mainNaviView).menu
        val expected = mapOf(
            R.id.action_settings to SettingsActivity::class.java.name, R.id.action_upgrade to "android.intent.action.VIEW",
            R.id.action_whatsapp to WeChatCleanerActivity::class.java.name, R.id.action_largefile to BigFileCleanerActivity::class.java.name,
            R.id.action_app_manager to AppManagerActivity::class.java.name, R.id.action_rate to TempActivity::class.java.name,
            R.id.action_phone_info to Temp2Activity::class.java.name, R.id.action_shortcut to LShortCutActivity::class.java.name)
        // Each menu item must start exactly one screen.
        expected.forEach { (id, screen) ->
            menu.performIdentifierAction(id, 0)
            assertEquals(listOf(screen), started())
        }
        activity.findViewById<View>(R.id.homePhoneInfo).performClick()
        assertEquals(listOf(Temp2Activity::class.java.name), started())
        // Setting up the shortcut screen is expected to pin exactly one shortcut, with the id
        // "main".
        Robolectric.buildActivity(LShortCutActivity::class.java).setup()
        assertEquals(listOf("main"), app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.map { it.id })
    }

    @Test
    fun backClosesDrawerThenReturnsToHomeThenExits() {
        val activity = launch().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.mainDrawerLayout)
        val navigation = activity.findViewById<View>(R.id.mainNaviView)
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(navigation, false)
        // Page 1 gives the second back press a page to return from.
        activity.findViewById<ViewPager>(R.id.mainViewPager).currentItem = 1
        activity.onBackPressed()
        // The drawer slides shut as it is drawn: drive its frames.
        repeat(40) {
            // Each call advances the drawer's slide by one step; the looper time lets its posted
            // frames run.
            drawer.computeScroll()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        assertFalse(drawer.isDrawerOpen(navigation))
        // The first back press only closed the drawer; the page is still 1.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.mainViewPager).currentItem)
        activity.onBackPressed()
        assertEquals(0, activity.findViewById<ViewPager>(R.id.mainViewPager).currentItem)
        assertFalse(activity.isFinishing)
        // Back on the first page finishes the activity.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // A dialog was created at some point, or getLatestDialog would be null, and it must no
        // longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun busEventsReachTheScreenAndTheHomePage() {
        // Destroyed first; the background event is still expected to update this gone screen's
        // crossfade background.
        val gone = launch().apply { pause().stop().destroy() }.get()
        App.instance.eventBus.post(BusEvent(MainActivity.CODE_BACKGROUND_COLOR, Color.RED))
        assertTrue((gone.window.decorView.background as CrossfadeController).drawable is CrossfadeDrawable)
        // the home page's delayed ad comes after its screen is gone
        HomeFragment.showHomeAd(home(gone))
        val activity = launch().get()
        App.instance.eventBus.post(BusEvent(MainActivity.CODE_BACKGROUND_COLOR, Color.GREEN))
        // On a live screen the background is a fade transition whose second layer is a crossfade,
        // and that crossfade's second layer is the new green colour.
        val shown = (activity.window.decorView.background as CrossfadeController).drawable as FadeTransitionDrawable
        assertEquals(Color.GREEN, ((shown.getDrawable(1) as CrossfadeDrawable).getDrawable(1) as ColorDrawable).color)
        assertFalse(home(activity).adReloadRequested)
        // Posting code 12089302 with no value is expected to set adReloadRequested on the home
        // page.
        App.instance.eventBus.post(BusEvent(12089302, null))
        assertTrue(home(activity).adReloadRequested)
    }

    @Test
    fun homeButtonsOpenTheirScreens() {
        val activity = launch().get()
        started()
        val view = home(activity).requireView()
        // Clicks the view, then returns whatever screens the click started.
        fun click(id: Int): List<String> = view.findViewById<View>(id).performClick().let { started() }
        assertEquals(listOf(VideoCleanerActivity::class.java.name), click(R.id.homeVideosButton))
        assertEquals(listOf(SafeScanActivity::class.java.name), click(R.id.homeSecurityScanButton))
        assertEquals(listOf(SafeScanActivity::class.java.name), click(R.id.junkCardSafeScanButton))
        assertEquals(listOf(PowerSaverActivity::class.java.name), click(R.id.junkCardBatteryButton))
        view.findViewById<View>(R.id.junkCardCoolerButton).performClick()
        // The queue is read directly here because the type 17 under "k1_1" matters, not just the
        // class name.
        assertEquals(17, shadowOf(app).nextStartedActivity.getIntExtra("k1_1", 0))
        assertEquals(listOf(ClipboardCleanerActivity::class.java.name), click(R.id.junkCardClipboardButton))
        assertEquals(listOf(HotToolsActivity::class.java.name), click(R.id.junkCardHotToolsButton))
        assertEquals(listOf(NotificationCleanGuideActivity::class.java.name), click(R.id.homeNotificationCleanerButton))
        assertEquals(listOf(AppManagerActivity::class.java.name), click(R.id.junkCardAppManagerButton))
        assertEquals(listOf(ImageCleanerActivity::class.java.name), click(R.id.junkCardImageButton))
        // With no cleanConfig the boost button starts nothing; once a config is assigned it opens
        // CleanActivity.
        assertEquals(emptyList<String>(), click(R.id.junkCardBoostButton))
        home(activity).cleanConfig = CleanConfig(1, "")
        assertEquals(listOf(CleanActivity::class.java.name), click(R.id.junkCardBoostButton))
        // Without the required package the button only shows a toast; after the package is
        // installed it opens the cleaner.
        assertEquals(emptyList<String>(), click(R.id.junkCardWhatsappButton))
        assertEquals(app.getString(AppR.string.junk_type_apk_not_installed), ShadowToast.getTextOfLatestToast())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        assertEquals(listOf(WeChatCleanerActivity::class.java.name), click(R.id.junkCardWhatsappButton))
    }

    @Test
    fun eachResumeShowsTheNextGuideStepOrRatePage() {
        // Launches the app, records the first started screen as its class plus its "step" extra
        // (-1 if absent), destroys the activity and clears the queue for the next launch.
        fun firstScreen(): String? {
            val controller = launch()
            val screen = shadowOf(app).nextStartedActivity?.let { it.component!!.className + ":" + it.getIntExtra("step", -1) }
            controller.pause().stop().destroy()
            started()
            return screen
        }
        assertEquals(GuideActivity::class.java.name + ":0", firstScreen())
        Navigator.markGuideStepDone(GuideActivity.guideStart)
        // Once the start step is done, the rate page comes before step 1 until
        // RateChecker.markShown records it.
        assertEquals(TempActivity::class.java.name + ":-1", firstScreen())
        RateChecker.markShown()
        assertEquals(GuideActivity::class.java.name + ":1", firstScreen())
        Navigator.markGuideStepDone(GuideActivity.guideStepOne)
        assertEquals(GuideActivity::class.java.name + ":2", firstScreen())
        Navigator.markGuideStepDone(GuideActivity.guideStepTwo)
        val activity = launch().get()
        // With every guide step done, a launch starts no screen.
        assertNull(shadowOf(app).nextStartedActivity)
        val security = home(activity).requireView().findViewById<LinearLayout>(R.id.homeSecurityScanButton)
        // The security button's background is expected to be btn_quan.
        assertEquals(AppR.drawable.btn_quan, shadowOf(security.background).createdFromResId)
    }
}

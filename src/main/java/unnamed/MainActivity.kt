/*
 * Drives the main screen as a presenter built from an ActivityComponent. It reaches the real
 * activity through getActivity() and looks up views by id each time rather than keeping
 * references. onCreate sets the layout, installs a crossfading window background, subscribes to
 * the app event bus, wires the optional navigation drawer and the ViewPager, then logs startup
 * analytics and starts launch tasks. Drawer clicks open feature screens, and bus events either
 * fade the background to a new color or signal a purchase. Back presses unwind the drawer, then
 * the page, then an exit dialog that carries a native ad.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.anythink.nativead.api.ATNativeView
import com.apcleaner.AppManagerActivity
import com.apcleaner.BigFileCleanerActivity
import com.apcleaner.R
import com.apcleaner.SettingsActivity
import com.apcleaner.Temp2Activity
import com.apcleaner.TempActivity
import com.apcleaner.WeChatCleanerActivity
import com.apcleaner.main.MainFragmentPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.shortcut.LShortCutActivity

/**
 * Implements the bottom-navigation listener; the same onNavigationItemSelected also handles drawer
 * menu items.
 */
class MainActivity(component: ActivityComponent) :
    BaseActivityPresenter(component
    )
    ,
    BottomNavigationView.OnNavigationItemSelectedListener
     {
    val layoutId = R.layout.activity_c_main
    // Set once as the window background in onCreate. Later color changes swap its inner drawable
    // through setDrawable instead of replacing the window background.
    private val backgroundTransition = CrossfadeController()
    // Read only in onCreate: when false, the toggle and item listener are not installed even if
    // the layout contains a drawer.
    private var drawerEnabled = true
    // Holds the color last applied to the background. onCreate draws the first background from it,
    // and onBusEvent compares new colors against it.
    private var currentBackgroundColor = 99882

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {}

    fun onPurchaseUpdated() {}



    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    // Closes the drawer first when the layout has one, then logs a click event and opens the
    // matching screen. Unknown ids do nothing, but the method still returns true, which marks the
    // item as selected.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (getActivity().findViewById<View>(R.id.mainDrawerLayout) != null) {
            (getActivity().findViewById<View>(R.id.mainDrawerLayout) as DrawerLayout).closeDrawer(GravityCompat.START)
        }
        when (item.itemId) {
            R.id.action_settings -> {
                Analytics.logEvent(getActivity(),"click_setting","drawer")
                SettingsActivity.start(getActivity())
            }
            R.id.action_upgrade -> {
                Analytics.logEvent(getActivity(),"click_update","drawer")
                AppUpdater.openStore(getActivity(),"com.security.x.antivirus.speed.lite")
            }
            R.id.action_whatsapp -> {
                Analytics.logEvent(getActivity(),"click_whatsapp","drawer")
                WeChatCleanerActivity.start(getActivity())
            }
            R.id.action_largefile -> {
                Analytics.logEvent(getActivity(),"click_largefile","drawer")
                BigFileCleanerActivity.start(getActivity())
            }
            R.id.action_app_manager -> {
                Analytics.logEvent(getActivity(),"click_appmanager","drawer")
                AppManagerActivity.start(getActivity())
            }
            R.id.action_rate -> {
                Analytics.logEvent(getActivity(),"click_rate","drawer")
                TempActivity.start(getActivity(), TempActivity.RATE)
            }
            R.id.action_phone_info -> {
                Analytics.logEvent(getActivity(),"click_phoneinfo","drawer")
                Temp2Activity.start(getActivity())
            }
            R.id.action_shortcut -> {
                Analytics.logEvent(getActivity(),"click_shortcut","drawer")
                LShortCutActivity.start()
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Ads are preloaded on every resume unless FeatureFlags2 reports the ad-free state.
        if(!FeatureFlags2.isAdFree()){
            AdLoader.preload()
        }
        // The home-shown event fires only while the first page is current, whereas the page-shown
        // event fires on every resume.
        if (getActivity().findViewById<ViewPager>(R.id.mainViewPager).getCurrentItem() == 0) {
            HomeAnalytics.onHomeShown(getActivity())
        }
        PageAnalytics.onPageShown(getActivity(),"home")
    }

    // Returning true means the back press was handled here. The order is: an activity no longer
    // alive swallows the press, an open drawer is closed, and the second page returns to the
    // first. After that the exit dialog is shown if AdLoader allows it; otherwise false is
    // returned.
    override fun handleBackPressed(): Boolean {
        if (!AppUtils.isActivityAlive(this)) return true
        if (getActivity().findViewById<View>(R.id.mainDrawerLayout) != null) {
            if ((getActivity().findViewById<View>(R.id.mainDrawerLayout) as DrawerLayout)
                    .isDrawerOpen(getActivity().findViewById<NavigationView>(R.id.mainNaviView))
            ) {
                (getActivity().findViewById<View>(R.id.mainDrawerLayout) as DrawerLayout)
                    .closeDrawer(getActivity().findViewById<NavigationView>(R.id.mainNaviView))
                return true
            }
        }
        // Only page 1 scrolls back to page 0; any higher page falls through to the exit logic.
        if (getActivity().findViewById<ViewPager>(R.id.mainViewPager).getCurrentItem() == 1) {
            getActivity().findViewById<ViewPager>(R.id.mainViewPager).setCurrentItem(0, true)
            return true
        }
        if (!AdLoader.canShowExitDialog()) {
            return false
        } else {
            showExitDialog()
            return true
        }
    }

    // Combines the base color R.color.color_bg_base and the requested color in one
    // CrossfadeDrawable, so both ends of a fade share that structure.
    fun createBackgroundDrawable(color: Int): Drawable {
        return CrossfadeDrawable(
            ColorDrawable(ResUtils.getColor(R.color.color_bg_base)),
            ColorDrawable(color)
        )
    }

    // A background-color event must carry a non-null Int payload, because the !! throws otherwise.
    private fun onBusEvent(event: BusEvent) {
        when (event.code) {
CODE_BACKGROUND_COLOR -> {
                val newBackgroundColor = (event.getData() as Int?)!!
                // A repeated color is ignored, so duplicate events do not restart the fade.
                // Otherwise the old and new backgrounds are wrapped in a FadeTransitionDrawable,
                // installed and started with 600. The new color is then stored so the next fade
                // starts from it.
                if (newBackgroundColor != currentBackgroundColor) {
                    val currentDrawable = createBackgroundDrawable(currentBackgroundColor)
                    val newDrawable = createBackgroundDrawable(newBackgroundColor)
                    val transition =
                        FadeTransitionDrawable(arrayOf(currentDrawable, newDrawable))
                    backgroundTransition.setDrawable(transition)
                    transition.startTransition(600)
                    currentBackgroundColor = newBackgroundColor
                }
            }
CODE_PURCHASE_UPDATED -> this.onPurchaseUpdated()
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        setTitle("")
        // The controller becomes the window background before it receives its first drawable,
        // which is built from currentBackgroundColor.
        getWindow().setBackgroundDrawable(backgroundTransition)

        backgroundTransition.setDrawable(createBackgroundDrawable(currentBackgroundColor))

        // Bus events are observed through BusRegistry with this presenter as owner, and each one
        // is routed to onBusEvent.
        BusRegistry.observe(this, App.instance.eventBus) { event -> onBusEvent(event) }
        // The drawer is optional in the layout; without it, no toggle or navigation listener is
        // set up.
        if (getActivity().findViewById<View>(R.id.mainDrawerLayout) != null) {
            if (drawerEnabled) {
                val toggle = ActionBarDrawerToggle(
                    getActivity(),
                    getActivity().findViewById<DrawerLayout>(R.id.mainDrawerLayout),
                    getToolbar(),
                    R.string.app_name,
                    R.string.app_name
                )

                // A null tint list leaves the menu icons in their own colors.
                getActivity().findViewById<NavigationView>(R.id.mainNaviView).itemIconTintList = null
                getActivity().findViewById<DrawerLayout>(R.id.mainDrawerLayout)
                    .setStatusBarBackgroundColor(ResUtils.getColor(R.color.colorPrimary))
                getActivity().findViewById<DrawerLayout>(R.id.mainDrawerLayout)
                    .addDrawerListener(toggle)
                getActivity().findViewById<NavigationView>(R.id.mainNaviView)
                    .setNavigationItemSelectedListener { item ->
                        onNavigationItemSelected(
                            item
                        )
                    }
                // syncState matches the toolbar toggle icon to the drawer's current open or closed
                // state.
                toggle.syncState()
            }
        }

        getActivity().findViewById<ViewPager>(R.id.mainViewPager)
            .adapter = MainFragmentPager(getSupportFragmentManager()).also {
            // A limit of count + 1 keeps every page alive offscreen; for example, 2 pages give a
            // limit of 3.
            getActivity().findViewById<ViewPager>(R.id.mainViewPager).offscreenPageLimit = it.count + 1
        }

        getActivity().findViewById<ViewPager>(R.id.mainViewPager)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Page 0 is told it is hidden whenever another page is selected and visible when
                // it is selected again. Selecting page 1 also logs the toolbox tab event.
                override fun onPageSelected(position: Int) {
                    if (position != 0) {
                        (getActivity().findViewById<ViewPager>(R.id.mainViewPager)
                            .adapter as MainFragmentPager).getItem(0)
                            .onHiddenChanged(true)
                    } else {
                        (getActivity().findViewById<ViewPager>(R.id.mainViewPager)
                            .adapter as MainFragmentPager).getItem(0)
                            .onHiddenChanged(false)
                    }

                    if (position == 1) {
                        Analytics.logEvent(
                            getActivity(),
                            "Tab_toolbox",
                            "",
                            Analytics.DEFAULT_PARAMS
                        )
                    }
                }
            })

        getActivity().findViewById<ImageView>(R.id.homePhoneInfo).setOnClickListener{view->
            Temp2Activity.start(getActivity())
        }
        Analytics.logEvent(getContext(),"APP_Open","",Analytics.DEFAULT_PARAMS)
        StartupTracker.track(getActivity())
        StartupReporter.report(getActivity())
        PageAnalytics.onPageCreated(getActivity())
        HomeAnalytics.onHomeCreated(getActivity())
        // The launch intent goes through handleIntent here; later intents arrive through
        // onNewIntent.
        handleIntent(getIntent())
        // Launch tasks run in the application-level App.appScope with the DEFAULT setting.
        AppLaunchTasks.start(App.appScope, AppLaunchTasks.DEFAULT)
    }

    // Logs the click, then shows a dialog class declared locally so it can reach the outer
    // presenter. Once the dialog is shown, page 0 is told it is hidden.
    fun showExitDialog() {
        Analytics.logEvent(getActivity(),"click_exitDialog","home")

        class ExitDialog(activity: AppCompatActivity) : BaseDialog(activity,R.layout.dialog_c_quit, 0), View.OnClickListener {
            override fun initView() {
                super.initView()
                ResUtils.setOnClick(findViewById<View>(R.id.positiveButton)
                ) { view ->
                    onClick(
                        view
                    )
                }
                // Stretches the dialog to the full display width and anchors it to the bottom of
                // the screen.
                val window = window
                if (window != null) {
                    val attributes = window.attributes
                    val point = Point()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(
                        point
                    )
                    attributes.width = point.x
                    attributes.gravity = Gravity.BOTTOM
                    window.attributes = attributes
                }
                // If AdLoader cannot show the native ad, the dialog is dismissed and the activity
                // finishes at once, so the exit goes ahead without the dialog. Otherwise the ad
                // container is made visible.
                if (!AdLoader.showNativeAd(
                        this@MainActivity.getActivity(),
                        28,
                        false,
                        findViewById<FrameLayout>(R.id.exitContentAdContainer),
                        R.layout.ad_unified_big,
                        null,
                        findViewById<ATNativeView>(R.id.exitATNativeView),
                        findViewById<View>(R.id.exitSelfrenderView)
                    )
                ) {
                    dismiss()
                    this@MainActivity.getActivity().finish()
                }else{
                    findViewById<FrameLayout>(R.id.exitContentAdContainer).visibility = View.VISIBLE
                }

            }
            // The positive button dismisses the dialog and finishes the activity; the negative
            // button and any other view only dismiss it.
            override fun onClick(view: View?) {
                when (view!!.id) {
                    R.id.negativeButton -> dismiss()
                    R.id.positiveButton -> {
                        dismiss()
                        this@MainActivity.getActivity().finish()
                    }
                    else -> dismiss()
                }
            }
        }
        ExitDialog(getActivity()).showSafely(getActivity())
        (getActivity().findViewById<ViewPager>(R.id.mainViewPager).adapter as MainFragmentPager).getItem(0)
            .onHiddenChanged(true)
    }


    // These are the bus event codes that onBusEvent matches on.
    companion object {
        const val CODE_BACKGROUND_COLOR = 12089301
        const val CODE_PURCHASE_UPDATED = 12089303
    }
}

/*
 * Drives a cleaning screen: it reads a clean type from the launching intent, picks a CleanOperator
 * for it and plays that operator's animation. When onCleanComplete arrives, it swaps the animation
 * for a result view with tool shortcuts and a native ad slot. The operator is created and bound in
 * onCreate and gets this presenter as its SaverCallback listener. It also supplies the background
 * color, the animation resource and the render flags. Three fields carry state between callbacks:
 * cleanType picks the shortcuts, the scan animation and the ad scene; resultShown gates the ad
 * runnable and back handling; delayPending records whether ActivityRequester has already been
 * tried, so a later close tap skips it.
 */
package unnamed

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.anythink.nativead.api.ATNativeView
import com.apcleaner.AppManagerActivity
import com.apcleaner.BigFileCleanerActivity
import com.apcleaner.ClipboardCleanerActivity
import com.apcleaner.ImageCleanerActivity
import com.apcleaner.PowerSaverActivity
import com.apcleaner.R
import com.apcleaner.SafeScanActivity
import com.apcleaner.VideoCleanerActivity
import com.apcleaner.WeChatCleanerActivity
import com.apcleaner.widget.FullScreenAnimationView
import com.widget.PowerScanView

class CleanPagePresenter(component: ActivityComponent) : BaseCleanActivity(component), SaverCallback {

    /**
     * Left empty, like the next two overrides, so these notifications are accepted and ignored;
     * only onCleanComplete moves this page forward.
     */
    override fun onEvent(eventId: Int, title: String) {

    }

    override fun onEventWithData(eventId: Int, title: String, data: Any?) {

    }

    override fun onClose() {

    }

    /**
     * Assigned in onCreate before any other use; by Kotlin's lateinit rule, reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var cleanOperator: CleanOperator<*>
    /**
     * Becomes true only in showCleanResult and is never reset; until then the ad runnable does
     * nothing and back closes at once.
     */
    private var resultShown: Boolean = false
    /**
     * True once the close button has tried ActivityRequester or showResult got true from it; a
     * close tap while it is true closes without asking again.
     */
    private var delayPending: Boolean = false

    /**
     * Stays Int.MIN_VALUE until the end of onCreate; click handlers and the ad runnable read it
     * when they run, after it is assigned.
     */
    private var cleanType: Int = Int.MIN_VALUE


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A missing intent or extra yields type 1, so MIN_VALUE is reached only when the caller
        // passes it explicitly.
        val type = getIntent()?.getIntExtra("k1_1", 1)
                ?: 1
        // Finishes before setContentView, so no view lookups follow.
        if (type == Int.MIN_VALUE) {
            finish()
            release()
            return
        } else {
            // Runs for every other type, even one that the when below rejects by throwing.
            Navigator.setup(App.context, Navigator.MAX_COUNT)
            AdLoader.preload()
        }

        // Maps the type to its operator; 13 and 25 share PowerSaverCleanOperator, and any unlisted
        // value throws IllegalArgumentException out of onCreate.
        cleanOperator = when (type) {
            1 -> NormalCleanOperator()
            21 -> BatterySaveCleanOperator()
            20 -> BatterySaveJunkCleanOperator()
            8 -> AppSuggestionCleanOperator()
            9 -> AppJunkCleanOperator()
            10 -> CpuCoolerCleanOperator()
            11 -> BatteryOptimizeCleanOperator()
            19 -> CleanResultTask()
            999 -> OneTapSpeedCleanOperator()
            13 -> PowerSaverCleanOperator()
            25 -> PowerSaverCleanOperator()
            26 -> ClipboardCleanOperator()
            22 -> BatterySaveModeCleanOperator()
            else -> throw IllegalArgumentException()
        }
        // The owner is set before parsing; when parsing fails for type 26, targetData stays
        // uninitialized and hasTargetData returns false.
        cleanOperator.owner = this
        // Type 26 may start without target data
        if (!cleanOperator.parseIntent(getIntent()) && type != 26) {
            finish()
            release()
            return
        }
        setContentView(com.security.x.antivirus.speed.lite.R.layout.activity_c_cleaning)

        // Registers this presenter as the operator's SaverCallback listener.
        cleanOperator.attachListener(this)
        getWindow().setBackgroundDrawable(ColorDrawable(cleanOperator.getBackgroundColor()))

        // Looping, the animation resource and the render mode are all set before playAnimation;
        // animationEnabled only decides whether the animation repeats.
        getContainerView()!!.findViewById<LottieAnimationView>(R.id.cleaningAnimationView).loop(cleanOperator.animationEnabled)
        getContainerView()!!.findViewById<LottieAnimationView>(R.id.cleaningAnimationView).setAnimation(cleanOperator.getAnimationRes())
        if (cleanOperator.softwareRender) {
            getContainerView()!!.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView).setRenderMode(RenderMode.SOFTWARE)
        }
        getContainerView()!!.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView).playAnimation()
        // The first tap while delayPending is false asks ActivityRequester and closes only if it
        // returns false; a tap when delayPending is already true closes directly.
        ResUtils.setOnClick(getContainerView()!!.findViewById<View>(R.id.closeResultView)) {
            if (!delayPending) {
                delayPending = true
                if (!ActivityRequester.request(getActivity(), cleanType)) {
                    Navigator.close(getActivity(), this)
                }
            } else {
                Navigator.close(getActivity(), this)
            }
        }

        // Each tool shortcut logs an analytics event, opens its screen and finishes this page.
        ResUtils.setOnClick(getContainerView()!!.findViewById<View>(R.id.toolsBatterySave)) {
            Analytics.logEvent(getActivity(), "click_battery")
            PowerSaverActivity.start(getActivity())
            finish()
        }

        ResUtils.setOnClick(getContainerView()!!.findViewById<View>(R.id.toolsBigFile)) {
            Analytics.logEvent(getActivity(), "click_bigfile")
            BigFileCleanerActivity.start(getActivity())
            finish()
        }

        ResUtils.setOnClick(getContainerView()!!.findViewById<View>(R.id.toolsNotificationClean)) {
            Analytics.logEvent(getActivity(), "click_notification_cleaner")
            NotificationCleanLauncher.launch(getActivity())
            finish()
        }

        ResUtils.setOnClick(getContainerView()!!.findViewById<View>(R.id.toolsSecurityScan)) {
            Analytics.logEvent(getActivity(), "click_security")
            SafeScanActivity.start(getActivity(), "cleanPage")
            finish()
        }

        ResUtils.setOnClick(getContainerView()!!.findViewById<View>(R.id.toolsClipboardManager)) {
            Analytics.logEvent(getActivity(), "click_clipboard")
            ClipboardCleanerActivity.start(getActivity())
            finish()
        }


        // A second entry for the same big-file screen; the type switch decides which of
        // toolsBigFile and toolsBigFile2 stays visible.
        ResUtils.setOnClick(getContainerView()!!.findViewById<View>(R.id.toolsBigFile2)) {
            Analytics.logEvent(getActivity(), "click_bigfile")
            BigFileCleanerActivity.start(getActivity())
            finish()
        }

        ResUtils.setOnClick(getContainerView()!!.findViewById<View>(R.id.toolsAppManager)) {
            Analytics.logEvent(getActivity(), "click_appmanager")
            AppManagerActivity.start(getActivity())
            finish()
        }
        // Finishes only when start returns true, so the result page stays if the video screen does
        // not open; the image shortcut below works the same way.
        ResUtils.setOnClick(getContainerView()!!.findViewById<View>(R.id.toolsVideo)) {
            Analytics.logEvent(getActivity(), "click_video")
            if (VideoCleanerActivity.start(getActivity())) {
                finish()
            }
        }

        ResUtils.setOnClick(getContainerView()!!.findViewById<View>(R.id.toolsImageResultPage)) {
            Analytics.logEvent(getActivity(), "click_image")
            if (ImageCleanerActivity.start(getActivity())) {
                finish()
            }
        }
        ResUtils.setOnClick(getContainerView()!!.findViewById<View>(R.id.toolsWhatsappResultPage)) {
            Analytics.logEvent(getActivity(), "click_whatsapp")
            WeChatCleanerActivity.start(getActivity())
            finish()
        }
        // These two checks run before the type switch, and the switch never makes the WhatsApp or
        // notification shortcuts visible again.
        if (!AdConfig.isWhatsAppToolEnabled()) {
            getContainerView()!!.findViewById<LinearLayout>(R.id.toolsWhatsappResultPage).visibility = View.GONE
        }
        if (PermissionUtils.shouldHideNotificationClean(getActivity())) {
            getContainerView()!!.findViewById<LinearLayout>(R.id.toolsNotificationClean).visibility = View.GONE
        }

        // Which tool shortcuts are offered depends on the clean type
        when (type) {
            // Battery save is the only shortcut that any branch sets VISIBLE; views a branch does
            // not touch keep their layout visibility. Example: type 13 shows battery save and
            // hides both big-file entries and security scan, leaving clipboard and app manager as
            // laid out.
            13 -> {
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBatterySave).visibility = View.VISIBLE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBigFile).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBigFile2).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsSecurityScan).visibility = View.GONE
            }
            999 -> {
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBatterySave).visibility = View.VISIBLE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBigFile2).visibility = View.GONE
            }
            8 -> {
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBatterySave).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBigFile).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsSecurityScan).visibility = View.GONE
            }

            21 -> {
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBatterySave).visibility = View.VISIBLE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBigFile).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsClipboardManager).visibility = View.GONE
            }

            22 -> {
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBatterySave).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBigFile).visibility = View.GONE
            }

            9, 10, 19 -> {
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBatterySave).visibility = View.VISIBLE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsClipboardManager).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBigFile2).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsSecurityScan).visibility = View.GONE
            }

            11 -> {
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBatterySave).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsClipboardManager).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBigFile2).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsSecurityScan).visibility = View.GONE
            }


            1 -> {
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsClipboardManager).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsAppManager).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsSecurityScan).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBigFile2).visibility = View.GONE
            }
            else -> {
                // Reached by each accepted type without its own branch: 20, 25 and 26.
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBatterySave).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsClipboardManager).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsBigFile2).visibility = View.GONE
                getContainerView()!!.findViewById<LinearLayout>(R.id.toolsSecurityScan).visibility = View.GONE
            }
        }


        // Runs after the switch, so clipboard and security scan stay hidden whatever the type.
        if (!FeatureFlags.areExtraToolsEnabled()) {
            getContainerView()!!.findViewById<LinearLayout>(R.id.toolsClipboardManager).visibility = View.GONE
            getContainerView()!!.findViewById<LinearLayout>(R.id.toolsSecurityScan).visibility = View.GONE
        }

        // Assigned only after all views are set up; handlers read it when tapped, not when
        // registered.
        cleanType = type
        // Prepared for every type, though onCleanComplete plays it only for type 1.
        getContainerView()!!.findViewById<PowerScanView>(R.id.powerScanView).prepare()
    }

    /**
     * Schedules the ad runnable on every resume; it does nothing until resultShown is true, and
     * showCleanResult schedules another.
     */
    override fun onResume() {
        super.onResume()
        scheduleAdShow()
    }

    /**
     * A per-type strategy: subclasses give the animation resource and attach the listener, and may
     * override the background color and set the render flags; targetData holds what parseIntent
     * read.
     */
    abstract class CleanOperator<TData : Any> {
        var owner: ActivityProxy? = null
        lateinit var targetData: TData

        open fun getBackgroundColor(): Int {
            return ResUtils.getColor(com.security.x.antivirus.speed.lite.R.color.color_clean_common)
        }

        /**
         * When true, onCreate switches the animation view to software rendering before playing.
         */
        var softwareRender: Boolean = false

        var animationEnabled: Boolean = true

        @RawRes
        abstract fun getAnimationRes(): Int

        /**
         * Lets callers check targetData without risking UninitializedPropertyAccessException,
         * which matters when type 26 starts without data.
         */
        fun hasTargetData(): Boolean {
            return ::targetData.isInitialized
        }

        /**
         * @return false if the intent carries no target data
         */
        fun parseIntent(intent: Intent?): Boolean {
            // TData is erased at runtime, so this cast checks nothing; a value of the wrong type
            // from IntentDataStore only fails where targetData is used as its concrete type.
            @Suppress("UNCHECKED_CAST")
            targetData = (IntentDataStore.read(intent) ?: return false) as TData
            return true
        }

        abstract fun attachListener(listener: SaverCallback)
    }

    /**
     * Ignored once the activity is finishing. The cleaning animation is stopped and hidden first.
     * Type 1 then plays the scan animation in the operator's background color and shows the result
     * from its completion callback; other types show the result at once.
     */
    override fun onCleanComplete(result: Any?) {
        if (getActivity().isFinishing) {
            return
        }

        getContainerView()!!.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView).cancelAnimation()
        getContainerView()!!.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView).visibility = View.GONE

        if (cleanType == 1) {
            getContainerView()!!.findViewById<PowerScanView>(R.id.powerScanView).visibility = View.VISIBLE
            getContainerView()!!.findViewById<PowerScanView>(R.id.powerScanView).play(cleanOperator.getBackgroundColor()) {
                showResult(result)
            }
        } else {
            showResult(result)
        }


    }

    /**
     * Rechecks isFinishing because, for type 1, this runs after the scan animation. The
     * ActivityRequester result is stored in delayPending: when it is true the result appears 1000
     * ms later on the main looper, otherwise immediately. The result must be a CleanResultInfo for
     * the cast to succeed.
     */
    private fun showResult(result: Any?) {
        if (getActivity().isFinishing) {
            return
        }

        getContainerView()!!.findViewById<PowerScanView>(R.id.powerScanView).visibility = View.GONE

        delayPending = ActivityRequester.request(getActivity(), cleanType)

        if (delayPending) {
            Handler(Looper.getMainLooper()).postDelayed({
                showCleanResult(result as CleanResultInfo)
            }, 1000)
        } else {
            showCleanResult(result as CleanResultInfo)
        }
    }

    /**
     * The delay is AdConfig.baseDelay times 2, or times 3 when ads are disabled at scheduling;
     * adsDisabled is read again when the runnable fires and then decides whether anything is
     * shown. Example: a baseDelay of 500 gives 1000 ms, or 1500 ms.
     */
    private fun scheduleAdShow() {
        var delayCount = 2
        if (AppFlags.adsDisabled) {
            delayCount = 3
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (AppFlags.adsDisabled) {
                return@postDelayed
            }
            if (!resultShown) {
                return@postDelayed
            }

            // The ad scene follows the clean type.
            val scene = AdScenes.forCleanType(cleanType)

            // Lookups here use ?. rather than !!, so a missing container view passes null to
            // showNativeAd instead of throwing.
            AdLoader.showNativeAd(getActivity(), scene, false, getContainerView()?.findViewById<FrameLayout>(R.id.cleanContentAdContainer),
                    com.security.x.antivirus.speed.lite.R.layout.ad_unified_big, null,
                    getContainerView()?.findViewById<ATNativeView>(R.id.cleanATNativeView),
                    getContainerView()?.findViewById<View>(R.id.cleanSelfRenderView))

            // Types 8 and 20 may also get the rate prompt when RateChecker allows it; it is marked
            // shown before the prompt opens.
            if (cleanType == 8 || cleanType == 20) {
                if (RateChecker.shouldShowRate()) {
                    RateChecker.markShown()
                    PermissionUtils.showRatePrompt(getActivity())
                }
            }
        }, (AdConfig.baseDelay * delayCount))
    }

    /**
     * Switches the page to the result layout: the base background, scroll content and close button
     * become visible and the summary comes from info. A new ad runnable is scheduled because the
     * one from onResume may have found resultShown false.
     */
    private fun showCleanResult(info: CleanResultInfo) {
        // Set first so the pending ad runnables and handleBackPressed see the result state.
        resultShown = true
        getWindow().setBackgroundDrawable(ColorDrawable(ResUtils.getColor(com.security.x.antivirus.speed.lite.R.color.color_bg_base)))

        getContainerView()!!.findViewById<NestedScrollView>(R.id.contentScrollView).visibility = View.VISIBLE
        getContainerView()!!.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView).visibility = View.GONE

        getContainerView()!!.findViewById<ImageView>(R.id.closeResultView).visibility = View.VISIBLE

        getContainerView()!!.findViewById<TextView>(R.id.contentSummaryText).text = info.summary
        scheduleAdShow()

    }

    /**
     * Always consumes the back press and closes; after the result appears, it first sets
     * delayPending so that ActivityRequester is not tried again.
     */
    override fun handleBackPressed(): Boolean {
        if (!resultShown) {
            Navigator.close(getActivity(), this)
            return true
        }

        delayPending = true

        Navigator.close(getActivity(), this)
        return true
    }
}

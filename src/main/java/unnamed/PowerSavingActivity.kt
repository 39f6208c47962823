/*
 * Runs a power-saving or cooling screen: onCreate reads an int extra, picks a SaverOperator for
 * it, attaches that operator with this activity as its SaverCallback, and starts the animation,
 * the scan ad slot and the battery readouts. When the operator calls onCleanComplete, the
 * animation and title are hidden and showCleanResult either shows the result at once or one second
 * later, depending on ActivityRequester.request. showResult sets resultShown, which switches
 * loadAd to the result ad slot. exitPending is shared by showCleanResult, the close button and
 * handleBackPressed, and records whether an exit request was already made.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.RenderMode
import com.anythink.nativead.api.ATNativeView
import com.apcleaner.R
import com.apcleaner.widget.FullScreenAnimationView

class PowerSavingActivity constructor(proxy: ActivityComponent) : BaseCleanActivity(proxy), SaverCallback {

    /**
     * Assigned in onCreate before any use; when onCreate returns early on Int.MIN_VALUE it stays
     * unset, and reading it then throws.
     */
    lateinit var saverOperator: SaverOperator<*>
    /**
     * Set only in showResult and never cleared; it selects the result-slot branch of loadAd and
     * the second branch of handleBackPressed.
     */
    private var resultShown = false
    private var exitPending = false

    /**
     * Stays Int.MIN_VALUE until the end of onCreate assigns the entry value, so anything reading
     * it earlier passes Int.MIN_VALUE to ActivityRequester.request.
     */
    private var powerMode = Int.MIN_VALUE

    /**
     * The delay depends on the ads flag: with baseDelay 500 it is 1500 ms when ads are disabled
     * and 1000 ms otherwise. Before a result exists, loadAd(false) matches neither ad branch, so
     * it only hides the result container.
     */
    override fun onEnter() {
        super.onEnter()
        AdConfig.isPreloadReward = true
        val delay = if (AppFlags.adsDisabled) AdConfig.baseDelay * 3 else AdConfig.baseDelay * 2
        Handler(Looper.getMainLooper()).postDelayed({
            loadAd(false)
        }, delay.toLong())
    }

    /**
     * Hides the scan ad slot before drawing the result. The !! calls throw if the container view
     * or the id lookup is null.
     */
    fun showCleanResult(data: Any?) {
        if (getActivity().isFinishing) {
            return
        }
        getContainerView()?.findViewById<FrameLayout>(R.id.powerScanContentAdContainer)!!.visibility =
            View.GONE
        // When request returns true, the result is drawn one second later instead of at once.
        exitPending = ActivityRequester.request(getActivity(), powerMode)
        if (exitPending) {
            Handler(Looper.getMainLooper()).postDelayed({ showResult(data as CleanResultInfo) },
                1000)
        } else {
            // A null or non-CleanResultInfo value makes this cast throw.
            showResult(data as CleanResultInfo)
        }
    }

    /**
     * Has three outcomes. fullScreen fills the scan slot with the big layout; otherwise, once
     * resultShown is true, it fills the result slot with the small layout; in every other case,
     * including ads disabled or a finishing activity, it only hides the result container.
     */
    fun loadAd(fullScreen: Boolean) {
        if (!AppFlags.adsDisabled && getActivity() != null && !getActivity().isFinishing && fullScreen) {
            // The slot stays visible only when showNativeAd reports success, so an empty slot
            // never takes up space.
            if (AdLoader.showNativeAd(getActivity(),
                    48,
                    false,
                    getContainerView()?.findViewById<FrameLayout>(R.id.powerScanContentAdContainer),
                    com.security.x.antivirus.speed.lite.R.layout.ad_unified_big,
                    null,
                    getContainerView()?.findViewById<ATNativeView>(R.id.powerScanATNativeView),
                    getContainerView()?.findViewById<View>(R.id.powerScanSelfRenderView))
            ) {
                getContainerView()?.findViewById<FrameLayout>(R.id.powerScanContentAdContainer)?.visibility =
                    View.VISIBLE
            } else {
                getContainerView()?.findViewById<FrameLayout>(R.id.powerScanContentAdContainer)?.visibility =
                    View.GONE
            }
            // Returning here keeps the final statement from hiding the result container after a
            // scan-slot request.
            return
        }
        if (!AppFlags.adsDisabled && getActivity() != null && !getActivity().isFinishing && resultShown) {
            if (AdLoader.showNativeAd(getActivity(),
                    51,
                    false,
                    getContainerView()?.findViewById<FrameLayout>(R.id.powerResultContentAdContainer),
                    com.security.x.antivirus.speed.lite.R.layout.ad_unified_small,
                    null,
                    getContainerView()?.findViewById<ATNativeView>(R.id.powerResultATNativeView),
                    getContainerView()?.findViewById<View>(R.id.powerResultSelfRenderView))
            ) {
                getContainerView()?.findViewById<FrameLayout>(R.id.powerResultContentAdContainer)?.visibility =
                    View.VISIBLE
            } else {
                getContainerView()?.findViewById<FrameLayout>(R.id.powerResultContentAdContainer)?.visibility =
                    View.GONE
            }
            return
        }
        getContainerView()?.findViewById<FrameLayout>(R.id.powerResultContentAdContainer)?.visibility =
            View.GONE
    }

    /**
     * Reached through SaverCallback from the operator attached in onCreate. It stops the animation
     * before hiding it, then passes data on unchanged.
     */
    override fun onCleanComplete(data: Any?) {
        if (getActivity().isFinishing) {
            return
        }
        getContainerView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.cancelAnimation()
        getContainerView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.visibility =
            View.GONE
        getContainerView()?.findViewById<TextView>(R.id.powerScanContentTitleView)!!.visibility =
            View.GONE
        showCleanResult(data)
    }

    /**
     * These SaverCallback methods do nothing, so progress, events and close notices from the
     * operator leave the screen as it is.
     */
    override fun onEventWithData(progress: Int, message: String, appName: Any?) {

    }

    override fun onClose() {
    }

    override fun onEvent(code: Int, message: String) {
    }

    /**
     * resultShown is set first so that the loadAd(false) at the end takes the result-slot branch.
     * The window colour here replaces the operator's background colour set in onCreate.
     */
    fun showResult(resultInfo: CleanResultInfo) {
        resultShown = true
        getWindow()
            .setBackgroundDrawable(ColorDrawable(ResUtils.getColor(com.security.x.antivirus.speed.lite.R.color.color_checked)))
        getContainerView()?.findViewById<NestedScrollView>(R.id.contentScrollView)!!.visibility =
            View.VISIBLE
        getContainerView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.visibility =
            View.GONE
        getContainerView()?.findViewById<TextView>(R.id.powerScanContentTitleView)!!.visibility =
            View.GONE
        getContainerView()?.findViewById<ImageView>(R.id.closeResultView)!!.visibility = View.VISIBLE
        getContainerView()?.findViewById<TextView>(R.id.contentSummaryText)!!.text = resultInfo.summary
        loadAd(false)
    }

    /**
     * Both branches close the screen; after a result is shown, exitPending is also set. Returning
     * true marks the back press as handled.
     */
    override fun handleBackPressed(): Boolean {
        if (!resultShown) {
            Navigator.close(getActivity(), this)
        } else {
            exitPending = true
            Navigator.close(getActivity(), this)
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdConfig.isPreloadReward = true
        AdConfig.scene = "battery"
        StatsReporter.report(16)
        // A missing extra or a null intent falls back to 16, which selects PowerSavingOperator; 17
        // selects DeviceCoolingOperator, and any other value except Int.MIN_VALUE throws
        // IllegalArgumentException below.
        val entry = getIntent()?.getIntExtra("k1_1", 16) ?: 16
        // Int.MIN_VALUE ends the screen before any operator or view is set up.
        if (entry == Int.MIN_VALUE) {
            finish()
            release()
            return
        }
        Navigator.setup(App.context, Navigator.MAX_COUNT)
        AdLoader.reset()
        saverOperator = when (entry) {
            16 -> PowerSavingOperator()
            17 -> DeviceCoolingOperator()
            else -> throw IllegalArgumentException()
        }
        // The host is set before the layout is inflated. attach runs after setContentView, so the
        // operator starts with the activity already registered as its callback.
        saverOperator.setHost(this)
        setContentView(com.security.x.antivirus.speed.lite.R.layout.activity_c_power_saving)

        saverOperator.attach(this)

        // This runs after setContentView so that the scan slot views can be found.
        loadAd(true)

        getWindow()
            .setBackgroundDrawable(ColorDrawable(saverOperator.getBackgroundColor()))
        // The assets folder is set before setAnimation so that the image assets of the animation
        // resolve against it.
        getContainerView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.setImageAssetsFolder(
            "images/")
        // The operator's animationEnabled flag controls whether the animation repeats.
        getContainerView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.loop(saverOperator.animationEnabled)
        getContainerView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.setAnimation(
            saverOperator.getAnimationRawRes())
        // Software rendering is used only when the operator asks for it.
        if (saverOperator.softwareRender) {
            getContainerView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.setRenderMode(
                RenderMode.SOFTWARE)
        }
        getContainerView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.playAnimation()

        // On the first tap, exitPending is set and the screen closes only when request returns
        // false. Any later tap, or a tap after showCleanResult stored true, closes directly.
        ResUtils.setOnClick(getContainerView()?.findViewById<View>(R.id.closeResultView)!!) {
            if (!exitPending) {
                exitPending = true
                if (!ActivityRequester.request(getActivity(), powerMode)) {
                    Navigator.close(getActivity(), this)
                }
            } else {
                Navigator.close(getActivity(), this)
            }
        }


        ResUtils.setOnClick(getContainerView()?.findViewById<View>(R.id.battery_got_it)!!) {
            Navigator.close(getActivity(), this)
        }
        // Each label is filled once here from BatteryInfo and is not refreshed later on this
        // screen.
        getContainerView()?.findViewById<TextView>(R.id.battery_voltage)!!.text = BatteryInfo.getVoltage()
        getContainerView()?.findViewById<TextView>(R.id.battery_health)!!.text = BatteryInfo.getHealth()
        getContainerView()?.findViewById<TextView>(R.id.battery_current_cap)!!.text = BatteryInfo.getCurrentCapacity()
        getContainerView()?.findViewById<TextView>(R.id.battery_total_cap)!!.text = BatteryInfo.getTotalCapacity()
        getContainerView()?.findViewById<TextView>(R.id.battery_technology)!!.text = BatteryInfo.getTechnology()
        getContainerView()?.findViewById<TextView>(R.id.battery_level)!!.text = BatteryInfo.getLevel()
        getContainerView()?.findViewById<TextView>(R.id.battery_temp)!!.text = BatteryInfo.getTemperature()
        getContainerView()?.findViewById<TextView>(R.id.battery_status)!!.text = BatteryInfo.getStatus()
        getContainerView()?.findViewById<ImageView>(R.id.battery_bg)!!.setImageResource(BatteryInfo.getBackgroundRes())
        powerMode = entry
    }

    /**
     * host and softwareRender can be changed only through setHost and setSoftwareRender, while
     * animationEnabled is publicly writable.
     */
    abstract class SaverOperator<TData> {

        /**
         * Written only through setHost, which onCreate calls with the activity.
         */
        var host: ActivityProxy? = null
            private set

        var softwareRender: Boolean = false
            private set

        /**
         * Read once in onCreate as the loop setting of the cleaning animation; it defaults to
         * true.
         */
        var animationEnabled: Boolean = true

        /**
         * Called once from onCreate with the activity. Its onCleanComplete is the callback that
         * moves the screen from the animation to the result.
         */
        abstract fun attach(callback: SaverCallback)

        /**
         * Raw resource loaded into the cleaning animation view in onCreate.
         */
        @RawRes
        abstract fun getAnimationRawRes(): Int

        /**
         * Colour int used as the window background during the scan, until showResult replaces it.
         */
        abstract fun getBackgroundColor(): Int

        fun setHost(host: ActivityProxy) {
            this.host = host
        }

        fun setSoftwareRender(softwareRender: Boolean) {
            this.softwareRender = softwareRender
        }

    }

}

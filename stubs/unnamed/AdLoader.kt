// Stand-in for the app's ad loader over the ad network, which is not rebuilt: it has no ad, ever.
package unnamed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.anythink.nativead.api.ATNativeView

object AdLoader {
    @JvmStatic
    fun isAdEnabled(): Boolean = false

    fun preload() {}

    fun reset() {}

    fun canShowExitDialog(): Boolean = true

    /** @return whether a native ad was shown: never */
    @JvmStatic
    fun showNativeAd(activity: Activity, placement: Int, fullScreen: Boolean, container: FrameLayout?, layoutRes: Int,
                     listener: Any?, nativeView: ATNativeView?, selfRenderView: View?): Boolean = false
}

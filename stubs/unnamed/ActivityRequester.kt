// Stand-in for the interstitial ad request, which is not rebuilt: there is no interstitial to show.
package unnamed

import android.app.Activity

object ActivityRequester {
    /** @return whether an interstitial was shown: never */
    @JvmStatic
    fun request(activity: Activity, placement: Int): Boolean = false
}

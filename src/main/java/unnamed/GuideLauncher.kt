/*
 * Decides whether the guide is due and opens its screen.
 */
package unnamed

import android.content.Intent
import com.apcleaner.GuideActivity

object GuideLauncher {
    /**
     * True until the guide's start step is stored as done.
     */
    @JvmStatic
    fun shouldShowGuide(): Boolean = !Navigator.isGuideStepDone(GuideActivity.guideStart)

    @JvmStatic
    fun showGuide(step: Int) {
        // The requested step travels in the "step" extra.
        AppUtils.startActivitySafely(App.context, Intent(App.context, GuideActivity::class.java).putExtra("step", step))
    }
}

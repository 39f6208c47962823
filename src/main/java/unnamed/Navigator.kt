package unnamed

import android.app.Activity
import android.content.Context

/** Guide progress, the one way back out of a screen, and the page-stack mode that the result pages set up when they open. */
object Navigator {
    const val MAX_COUNT = 3
    var mode = 0

    private val prefs get() = App.context.getSharedPreferences("navigator", Context.MODE_PRIVATE)

    @JvmField
    var guideShown = false

    @JvmField
    var guideStepOneDone = prefs.getBoolean("guideStep1", false)

    @JvmField
    var guideStepTwoDone = prefs.getBoolean("guideStep2", false)

    fun isGuideStepDone(step: Int): Boolean = prefs.getBoolean("guideStep$step", false)

    /** Marks a guide step (0 the start, 1, 2) done for good. */
    fun markGuideStepDone(step: Int) {
        if (step == 1) guideStepOneDone = true
        if (step == 2) guideStepTwoDone = true
        prefs.edit().putBoolean("guideStep$step", true).apply()
    }

    @JvmStatic
    fun close(activity: Activity, from: Any?) = activity.finish()

    fun setup(context: Context, mode: Int) {
        this.mode = mode
    }
}

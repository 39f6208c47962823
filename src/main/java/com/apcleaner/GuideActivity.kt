/*
 * Fills the screen with one OK button that reports the intent's step to Navigator and then closes
 * the screen.
 */
package com.apcleaner

import android.os.Bundle
import android.widget.Button
import unnamed.HostActivity
import unnamed.Navigator

/** One guide step; its button marks the step done and closes the guide. */
class GuideActivity : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = getString(android.R.string.ok)
            setOnClickListener {
                // Without a "step" extra the reported step is guideStart, which is 0.
                Navigator.markGuideStepDone(intent.getIntExtra("step", guideStart))
                finish()
            }
        })
    }

    companion object {
        const val guideStart = 0
        const val guideStepOne = 1
        const val guideStepTwo = 2
    }
}

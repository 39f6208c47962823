package com.apcleaner

import android.content.Context
import android.os.Bundle
import unnamed.HostActivity
import unnamed.RateChecker

/** A page chosen by type; type 4 is the rate page, which counts as the rate prompt shown. */
class TempActivity : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getIntExtra("k1_1", 0) == RATE) RateChecker.markShown()
    }

    companion object {
        const val RATE = 4

        @JvmStatic
        fun start(context: Context, type: Int) = launch(context, TempActivity::class.java, type)
    }
}

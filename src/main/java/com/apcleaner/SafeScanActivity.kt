package com.apcleaner

import android.content.Context

/** The security scan: clean type 8, its data is where the scan was started from. */
class SafeScanActivity : CleanActivity() {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, from: String = "") = launch(context, SafeScanActivity::class.java, 8, from)
    }
}

package com.apcleaner

import android.content.Context
import android.os.Bundle
import unnamed.IntentDataStore

/** The security scan: clean type 8, its data is where the scan was started from. */
class SafeScanActivity : CleanActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The toolbar's plain intent (Android 12+) names no start: the scan runs all the same.
        if (IntentDataStore.read(intent) == null) IntentDataStore.write(intent, "")
        super.onCreate(savedInstanceState)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, from: String = "") = launch(context, SafeScanActivity::class.java, 8, from)
    }
}

/*
 * CleanActivity subclass whose start passes 26 to launch as its clean type.
 */
package com.apcleaner

import android.content.Context

class ClipboardCleanerActivity : CleanActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) = launch(context, ClipboardCleanerActivity::class.java, 26)
    }
}

/*
 * A screen with no content of its own, opened through HostActivity's launch without extra
 * arguments.
 */
package com.apcleaner

import android.content.Context
import unnamed.HostActivity

/** Shows its title. */
class SettingsActivity : HostActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) = launch(context, SettingsActivity::class.java)
    }
}

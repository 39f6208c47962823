/*
 * Hosts a new ToolboxFragment, the same fragment as the main pager's second page, so both show the
 * same tool buttons.
 */
package com.apcleaner

import android.content.Context
import com.apcleaner.main.ToolboxFragment
import unnamed.HostActivity

/** The toolbox page on its own screen. */
class HotToolsActivity : HostActivity() {
    override fun createFragment() = ToolboxFragment()

    companion object {
        @JvmStatic
        fun start(context: Context) = launch(context, HotToolsActivity::class.java)
    }
}

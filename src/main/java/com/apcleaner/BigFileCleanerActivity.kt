/*
 * Hosts a LargeFileFragment built with this activity; start opens the screen through
 * HostActivity's launch, passing no type.
 */
package com.apcleaner

import android.content.Context
import unnamed.HostActivity
import unnamed.LargeFileFragment

class BigFileCleanerActivity : HostActivity() {
    override fun createFragment() = LargeFileFragment(this)

    companion object {
        @JvmStatic
        fun start(context: Context) = launch(context, BigFileCleanerActivity::class.java)
    }
}

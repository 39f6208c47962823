/*
 * Hosts an ImageCleanFragment built with this activity; start opens the screen through
 * HostActivity's launch and returns its result.
 */
package com.apcleaner

import android.content.Context
import unnamed.HostActivity
import unnamed.ImageCleanFragment

class ImageCleanerActivity : HostActivity() {
    override fun createFragment() = ImageCleanFragment(this)

    companion object {
        /** @return whether the screen opened */
        @JvmStatic
        fun start(context: Context) = launch(context, ImageCleanerActivity::class.java)
    }
}

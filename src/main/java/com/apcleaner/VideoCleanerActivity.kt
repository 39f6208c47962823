/*
 * Hosts a VideoCleanFragment built with this activity; start opens the screen through
 * HostActivity's launch and returns its result.
 */
package com.apcleaner

import android.content.Context
import unnamed.HostActivity
import unnamed.VideoCleanFragment

class VideoCleanerActivity : HostActivity() {
    override fun createFragment() = VideoCleanFragment(this)

    companion object {
        /** @return whether the screen opened */
        @JvmStatic
        fun start(context: Context) = launch(context, VideoCleanerActivity::class.java)
    }
}

package com.apcleaner

import android.content.Context
import unnamed.CleanConfig
import unnamed.CleanPagePresenter
import unnamed.FileBean
import unnamed.HostActivity

/** The clean page: runs the clean type of its intent through CleanPagePresenter. */
open class CleanActivity : HostActivity() {
    override fun createPresenter() = CleanPagePresenter(this)

    companion object {
        /** Cleans the given files (type 19). */
        @JvmStatic
        fun start(context: Context, files: List<FileBean>) = launch(context, CleanActivity::class.java, 19, files)

        @JvmStatic
        fun start(context: Context, config: CleanConfig) = launch(context, CleanActivity::class.java, config.type, config.data)
    }
}

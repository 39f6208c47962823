package com.apcleaner.main

import unnamed.HostActivity
import unnamed.MainActivity

/** The launcher screen: runs the MainActivity presenter. */
class MainScreenActivity : HostActivity() {
    override fun createPresenter() = MainActivity(this)
}

/*
 * Runs the PowerSavingActivity presenter inside HostActivity; the start functions differ only in
 * what they pass to launch: nothing for start, 16 for startPowerSaver, 17 for startCooler.
 */
package com.apcleaner

import android.content.Context
import unnamed.HostActivity
import unnamed.PowerSavingActivity

class PowerSaverActivity : HostActivity() {
    override fun createPresenter() = PowerSavingActivity(this)

    companion object {
        @JvmStatic
        fun start(context: Context) = launch(context, PowerSaverActivity::class.java)

        @JvmStatic
        fun startPowerSaver(context: Context) = launch(context, PowerSaverActivity::class.java, 16)

        @JvmStatic
        fun startCooler(context: Context) = launch(context, PowerSaverActivity::class.java, 17)
    }
}

/*
 * Shows nothing: it acts on the int extra and finishes in every case; the numbered subclasses
 * behave identically as separate activity classes.
 */
package com.mbo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.apcleaner.CleanActivity
import com.apcleaner.PowerSaverActivity
import com.apcleaner.SafeScanActivity
import unnamed.CleanConfig
import unnamed.NotificationHelper

/** Target of the reminder notifications: opens the feature named by "alarm open funtion" (777 and 778 are the cancel button) and finishes. */
open class AppOpenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as 0, which matches no branch, so the activity just finishes.
        when (intent.getIntExtra("alarm open funtion", 0)) {
            3007, 3008, 3009 -> PowerSaverActivity.start(this)
            3005, 3010, 3011 -> SafeScanActivity.start(this)
            // Type 9 clean whose data is the string extra, null when that extra is absent.
            3006 -> CleanActivity.start(this, CleanConfig(9, intent.getStringExtra("package recerver data")))
            777, 778 -> NotificationHelper.getInstance().cancelNotification(20003)
        }
        finish()
    }
}

class AppOpenActivity1 : AppOpenActivity()

class AppOpenActivity2 : AppOpenActivity()

class AppOpenActivity3 : AppOpenActivity()

class AppOpenActivity4 : AppOpenActivity()

class AppOpenActivity5 : AppOpenActivity()

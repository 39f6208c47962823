/*
 * Opens the notification-listener settings through AppUtils.startActivitySafely and finishes at
 * once, so leaving settings returns to the screen beneath.
 */
package com.pnotification

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import unnamed.AppUtils

/** Sends the user to the platform's notification-access settings. */
class NotificationCleanGuideActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.startActivitySafely(this, Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        finish()
    }
}

/*
 * Builds a shortcut with id "main", the app name and launcher icon, opening the package's launch
 * intent, and requests its pinning without a result callback; without a launch intent nothing is
 * requested. It finishes either way.
 */
package com.shortcut

import android.app.Activity
import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.security.x.antivirus.speed.lite.R
import unnamed.App
import unnamed.HostActivity

/** Asks the launcher to pin the app's home-screen shortcut, then closes. */
class LShortCutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            ShortcutManagerCompat.requestPinShortcut(this, ShortcutInfoCompat.Builder(this, "main")
                .setShortLabel(getString(R.string.app_name))
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_launcher))
                .setIntent(it).build(), null)
        }
        finish()
    }

    companion object {
        /**
         * Uses App.context, so it works without an activity once App.onCreate has run.
         */
        fun start() = HostActivity.launch(App.context, LShortCutActivity::class.java)
    }
}

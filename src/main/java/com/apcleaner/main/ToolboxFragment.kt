/*
 * Builds its view in code: a scroll view around a vertical column holding one button per entry of
 * tools. Each button is labelled from its string resource and, on tap, runs its entry's action
 * with the host activity.
 */
package com.apcleaner.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.apcleaner.AppManagerActivity
import com.apcleaner.BigFileCleanerActivity
import com.apcleaner.ClipboardCleanerActivity
import com.apcleaner.ImageCleanerActivity
import com.apcleaner.PowerSaverActivity
import com.apcleaner.R
import com.apcleaner.SafeScanActivity
import com.apcleaner.VideoCleanerActivity
import com.apcleaner.WeChatCleanerActivity
import unnamed.NotificationCleanLauncher

/** The toolbox: one button for each tool of the app. */
class ToolboxFragment : Fragment() {
    /**
     * Each label resource is paired with the action that opens its tool; an action returns
     * whatever its start call gives, which is ignored, hence Any.
     */
    private val tools = listOf<Pair<Int, (Context) -> Any>>(
        R.string.image_cleaner to { ImageCleanerActivity.start(it) },
        R.string.video_cleaner to { VideoCleanerActivity.start(it) },
        R.string.large_file_detail to { BigFileCleanerActivity.start(it) },
        R.string.whatsapp_cleaner to { WeChatCleanerActivity.start(it) },
        R.string.security_scan to { SafeScanActivity.start(it, "toolbox") },
        R.string.battery_saver to { PowerSaverActivity.startPowerSaver(it) },
        R.string.cpu_cooler to { PowerSaverActivity.startCooler(it) },
        R.string.clipboard_cleaner to { ClipboardCleanerActivity.start(it) },
        R.string.notification_cleaner to { NotificationCleanLauncher.launch(it) },
        R.string.app_manager to { AppManagerActivity.start(it) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ScrollView(requireContext()).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // Buttons are added in list order, so reordering tools reorders the screen.
                tools.forEach { (title, open) ->
                    addView(Button(context).apply {
                        setText(title)
                        // The activity is fetched at tap time; requireActivity throws if the
                        // fragment has been detached by then.
                        setOnClickListener { open(requireActivity()) }
                    })
                }
            })
        }
}

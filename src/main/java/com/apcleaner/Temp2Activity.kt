/*
 * Builds its whole view in code: one padded text view listing manufacturer, brand, model, Android
 * release, screen size and density, ABIs and processor count, one fact per line.
 */
package com.apcleaner

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import unnamed.HostActivity

/** Phone info: the device facts the platform gives. */
class Temp2Activity : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Display metrics give the screen size in pixels for the current orientation.
        val metrics = resources.displayMetrics
        setContentView(TextView(this).apply {
            // Padding is in pixels, not dp.
            setPadding(32, 32, 32, 32)
            // Lines are joined with newlines and the ABI list with commas, e.g. "arm64-v8a,
            // armeabi-v7a".
            text = listOf(
                "Manufacturer: ${Build.MANUFACTURER}", "Brand: ${Build.BRAND}", "Model: ${Build.MODEL}",
                "Device: ${Build.DEVICE}", "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
                "Screen: ${metrics.widthPixels} x ${metrics.heightPixels}, ${metrics.densityDpi} dpi",
                "CPU ABI: ${Build.SUPPORTED_ABIS.joinToString()}", "Processors: ${Runtime.getRuntime().availableProcessors()}"
            ).joinToString("\n")
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) = launch(context, Temp2Activity::class.java)
    }
}

/*
 * Checks the battery page and its two result modes against a fixed battery state. The @Before step
 * publishes a sticky battery broadcast and a charge counter. The page's text views are expected to
 * show values derived from them, and the power-saver and cooler modes report through the shared
 * result helper.
 */
package unnamed

import android.content.Intent
import android.os.BatteryManager
import android.widget.ImageView
import android.widget.TextView
import com.apcleaner.PowerSaverActivity
import com.apcleaner.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PowerSavingTest {
    @Before
    fun setBattery() {
        // EXTRA_TEMPERATURE is in tenths of a degree (305 is 30.5 °C), voltage is in millivolts
        // (4180 is 4.18 V), and level over scale gives 62%.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 62)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_VOLTAGE, 4180)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        // The charge counter is in microampere-hours, so 2,480,000 µAh is shown as 2480 mAh.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_480_000)
    }

    @Test
    fun batteryTexts() {
        val page = Robolectric.buildActivity(PowerSaverActivity::class.java).setup().get()
        val ids = listOf(R.id.battery_voltage, R.id.battery_health, R.id.battery_current_cap, R.id.battery_total_cap,
            R.id.battery_technology, R.id.battery_level, R.id.battery_temp, R.id.battery_status)
        // The total capacity follows from the current charge and the level: 2480 / 0.62 = 4000
        // mAh.
        assertEquals(listOf("4.18 V", "Good", "2480 mAh", "4000 mAh", "Li-ion", "62%", "30.5 °C", "Charging"),
            ids.map { page.findViewById<TextView>(it).text.toString() })
        // At 62% the page is expected to use the high background image.
        assertEquals(R.drawable.battery_bg_high, shadowOf(page.findViewById<ImageView>(R.id.battery_bg).drawable).createdFromResId)
    }

    @Test
    fun powerSaving() {
        // No background processes are set up, so the count of stopped apps is 0.
        assertEquals("Background apps stopped: 0\nBattery level: 62%",
            result(PowerSaverActivity::class.java) { PowerSaverActivity.startPowerSaver(app) })
    }

    @Test
    fun cooling() {
        assertEquals("Background apps stopped: 0\nTemperature: 30.5 °C",
            result(PowerSaverActivity::class.java) { PowerSaverActivity.startCooler(app) })
    }
}

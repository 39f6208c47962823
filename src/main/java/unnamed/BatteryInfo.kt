/*
 * Turns battery readings into display text for a battery page. Each getter reads the sticky
 * battery-changed intent again, so values are current at the moment of the call. When no intent
 * comes back, an empty one stands in and every reading falls back to its default. Capacities come
 * from the BatteryManager charge counter together with the level percentage.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.apcleaner.R

/** The battery state as the sticky battery intent and BatteryManager report it. */
object BatteryInfo {
    /**
     * Registering a null receiver only returns the last sticky broadcast; nothing stays
     * registered.
     */
    private val battery: Intent
        get() = App.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: Intent()

    private fun extra(name: String, default: Int = 0) = battery.getIntExtra(name, default)

    /**
     * Level scaled to 0–100 by the reported scale: level 45 of scale 100 gives 45, and level 90 of
     * scale 200 gives 45.
     */
    private fun levelPercent() = extra(BatteryManager.EXTRA_LEVEL) * 100 / extra(BatteryManager.EXTRA_SCALE, 100)

    /** Charge left in µAh, 0 when the device doesn't tell. */
    private fun chargeCounter() = (App.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
        .getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER).coerceAtLeast(0).toLong()

    /**
     * Status and health codes start at 1, so code 2 picks array entry 1; an unknown code shows the
     * first entry.
     */
    private fun named(arrayId: Int, index: Int): String =
        App.context.resources.getStringArray(arrayId).let { it.getOrNull(index - 1) ?: it[0] }

    /**
     * Converts µAh to whole mAh, so 3_000_000 gives "3000 mAh"; a value of 0 shows the unknown
     * text.
     */
    private fun mAh(uAh: Long): String = if (uAh > 0) "${uAh / 1000} mAh" else ResUtils.getString(R.string.unknown)

    /**
     * The extra is in millivolts, so 4200 becomes "4.20 V".
     */
    fun getVoltage(): CharSequence = ResUtils.formatDecimal(extra(BatteryManager.EXTRA_VOLTAGE) / 1000f, 2) + " V"

    fun getHealth(): CharSequence = named(R.array.battery_health, extra(BatteryManager.EXTRA_HEALTH, 1))

    fun getCurrentCapacity(): CharSequence = mAh(chargeCounter())

    /**
     * Estimates full capacity from charge at the current level: 1_500_000 µAh at 50% gives "3000
     * mAh". The level is raised to at least 1 so an empty reading doesn't divide by zero.
     */
    fun getTotalCapacity(): CharSequence = mAh(chargeCounter() * 100 / levelPercent().coerceAtLeast(1))

    fun getTechnology(): CharSequence = battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: ResUtils.getString(R.string.unknown)

    fun getLevel(): CharSequence = "${levelPercent()}%"

    /**
     * The extra is in tenths of a degree, so 312 becomes "31.2 °C".
     */
    fun getTemperature(): CharSequence = ResUtils.formatDecimal(extra(BatteryManager.EXTRA_TEMPERATURE) / 10f, 1) + " °C"

    fun getStatus(): CharSequence = named(R.array.battery_status, extra(BatteryManager.EXTRA_STATUS, 1))

    fun getBackgroundRes(): Int = when (levelPercent()) {
        in 0..20 -> R.drawable.battery_bg_low
        in 21..50 -> R.drawable.battery_bg_mid
        else -> R.drawable.battery_bg_high
    }
}

package unnamed

import com.apcleaner.R

/** A power page operator: stops background apps; the summary adds [reading] under [label]. */
open class BoostSaverOperator(private val type: Int, private val label: Int, private val reading: () -> CharSequence) :
    PowerSavingActivity.SaverOperator<Any>() {
    override fun attach(callback: SaverCallback) = runOperator(callback, type) { boostSummary(it, label, reading) }

    override fun getAnimationRawRes() = R.raw.anim_x_cleaning

    override fun getBackgroundColor() = ResUtils.getColor(R.color.color_clean_common)
}

class PowerSavingOperator : BoostSaverOperator(16, R.string.level, BatteryInfo::getLevel)

class DeviceCoolingOperator : BoostSaverOperator(17, R.string.temperature, BatteryInfo::getTemperature)

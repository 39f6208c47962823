/*
 * Feature switches; extra tools are always enabled.
 */
package unnamed

object FeatureFlags {
    @JvmField
    var deepScanEnabled = true

    @JvmField
    var notificationsEnabled = true

    @JvmField
    var useJunkIcon = true

    fun areExtraToolsEnabled(): Boolean = true
}

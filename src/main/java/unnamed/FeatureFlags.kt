package unnamed

object FeatureFlags {
    @JvmField
    var deepScanEnabled = true

    @JvmField
    var notificationsEnabled = true
}

package unnamed

object FeatureFlags2 {
    @JvmField
    var useJunkIcon = true

    /** The purchase check: the billing stand-in has no purchase, so the app is never ad-free. */
    fun isAdFree(): Boolean = PurchaseStore.isPurchased()

    fun areExtraToolsEnabled(): Boolean = true
}

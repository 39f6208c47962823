package unnamed

object FeatureFlags2 {
    /** The purchase check: the billing stand-in has no purchase, so the app is never ad-free. */
    fun isAdFree(): Boolean = PurchaseStore.isPurchased()
}

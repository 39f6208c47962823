// Stand-in for the billing service, which is not rebuilt: nothing is purchased unless a test sets it.
package unnamed

object PurchaseStore {
    var purchased = false

    fun isPurchased(): Boolean = purchased
}

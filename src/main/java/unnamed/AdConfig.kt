/*
 * Mutable app-wide ad settings held only in memory; isWhatsAppToolEnabled always returns true.
 */
package unnamed

object AdConfig {
    @JvmField
    var enabled = false

    @JvmField
    var source = ""

    @JvmField
    var fromNotification = false

    @JvmField
    var clickIntentCreated = false

    /** Unit of the ad delays, in milliseconds. */
    @JvmField
    var baseDelay = 500L

    var isPreloadReward = false
    var scene = ""

    fun isWhatsAppToolEnabled(): Boolean = true
}

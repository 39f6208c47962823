/*
 * Process-wide flags in memory; mainProcessFlag is null until something sets it.
 */
package unnamed

object AppState {
    var mainProcessFlag: Boolean? = null
    var gestureNavigationFlag = false
}

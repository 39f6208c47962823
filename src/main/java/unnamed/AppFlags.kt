/*
 * One in-memory flag shared app-wide, false until something sets it.
 */
package unnamed

object AppFlags {
    @JvmField
    var adsDisabled = false
}

/*
 * Logs a numeric code as a "stats" event, with no activity.
 */
package unnamed

object StatsReporter {
    @JvmStatic
    fun report(code: Int) = Analytics.logEvent(null, "stats", code.toString())
}

/*
 * What a clean reports: type, title, summary, and an optional icon.
 */
package unnamed

data class CleanResultInfo(val type: Int, val title: String, val summary: CharSequence, val iconRes: Int = 0)

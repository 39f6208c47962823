/*
 * Formats byte counts with 1024-based steps.
 */
package unnamed

import java.util.Locale

/** Byte counts in binary units: B, KB, MB, GB ... */
object ByteFormatUtils {
    /**
     * Unit letters after bytes; index 0 is kilo, and the last one caps the scale at exa.
     */
    private const val UNITS = "KMGTPE"

    fun humanReadableByteCountBin(bytes: Long): String = format(bytes, "%.1f %sB", "%d B")

    fun humanReadableByteCountBinCompact(bytes: Long): String = format(bytes, "%.0f%sB", "%dB")

    private fun format(bytes: Long, unitFormat: String, byteFormat: String): String {
        // Counts below 1024 print as plain bytes, for example "512 B".
        if (bytes < 1024) return String.format(Locale.US, byteFormat, bytes)
        var value = bytes.toDouble()
        var unit = -1
        // 1536 divides once, giving 1.5 at index 0, which prints as "1.5 KB", or "2KB" in compact
        // form.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, unitFormat, value, UNITS[unit])
    }
}

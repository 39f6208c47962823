package unnamed

/** Byte counts in binary units: 1536 -> "1.5 KB" (compact: "1.5KB"). */
object ByteFormatUtils {
    fun humanReadableByteCountBin(bytes: Long) = format(bytes, " ")

    fun humanReadableByteCountBinCompact(bytes: Long) = format(bytes, "")

    private fun format(bytes: Long, sep: String): String {
        if (bytes < 1024) return "$bytes${sep}B"
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < 6) {
            value /= 1024
            unit++
        }
        return "%.1f%s%cB".format(value, sep, " KMGTPE"[unit])
    }
}

/*
 * A bus event: an integer code plus an optional payload.
 */
package unnamed

class BusEvent(@JvmField val code: Int, private val data: Any?) {
    fun getData(): Any? = data
}

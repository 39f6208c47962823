package unnamed

import android.content.Context

/** Keeps the page-stack mode that the result pages set up when they open. */
object Navigator2 {
    const val MAX_COUNT = 3
    var mode = 0

    fun setup(context: Context, mode: Int) {
        this.mode = mode
    }
}

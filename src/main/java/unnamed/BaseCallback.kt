package unnamed

import android.util.Log

/** Base of a task's callbacks: the task calls onSuccess with its result when it is done. */
open class BaseCallback(private val tag: String = "Task") {
    open fun onSuccess(result: Any?) {
        Log.i(tag, "done: $result")
    }
}

package unnamed

import android.util.Log

/** Base of a task's callbacks: the task calls onSuccess with its result when it is done. */
open class BaseCallback {
    open fun onSuccess(result: Any?) {
        Log.i("Task", "done: $result")
    }
}

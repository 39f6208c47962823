/*
 * Runs a suspending block of the form (receiver, continuation) at once on the caller's thread,
 * with no dispatch, while the completion's thread-context elements are installed. It relies on
 * kotlinx.coroutines internals, reached through the file-level visibility suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

object CoroutineStarter {

    // Runs the block directly in the caller's thread and resumes the completion unless it suspended
    @JvmStatic
    fun <R, T> startCoroutine(block: Function2<R, Continuation<T>, Any?>, receiver: R, completion: Continuation<T>){
        val continuation = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)
            try {
                block(receiver, continuation)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            continuation.resumeWith(Result.failure(e))
            return
        }
        // COROUTINE_SUSPENDED means the block resumes the continuation itself later, so resuming
        // here as well would complete it twice.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            continuation.resumeWith(Result.success(result as T))
        }
    }
}

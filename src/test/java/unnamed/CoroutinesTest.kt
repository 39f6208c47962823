/*
 * Checks that OnceResumeContinuation passes a started block's result to the waiting continuation
 * at most once. A counting dispatcher records how often work is dispatched, and a collecting
 * continuation records what arrives. The first case completes before anyone waits. The second case
 * forces the wrapper's decision field to the waited state before starting the block.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

class CoroutinesTest {
    @Test
    fun onceResumeContinuation() {
        var dispatches = 0
        // Runs each block inline, so the dispatch count and results can be checked right after the
        // call returns.
        val dispatcher = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) {
                dispatches++
                block.run()
            }
        }
        val results = mutableListOf<Result<String>>()
        val uCont = Continuation<String>(dispatcher) { results += it }
        // The block returns its argument without suspending, so startCoroutine completes
        // immediately.
        val block = { r: String, _: Continuation<String> -> r }
        // finished before anyone waited: the claim wins, nothing is dispatched, a second resume throws
        val first = OnceResumeContinuation(dispatcher, uCont)
        CoroutineStarter.startCoroutine(block, "a", first)
        assertEquals(0, dispatches)
        assertThrows(IllegalStateException::class.java) { first.afterResume("b") }
        // the caller already suspended: the result goes to its continuation through the dispatcher, once
        val caller: suspend () -> String = {
            suspendCoroutineUninterceptedOrReturn { callerCont ->
                val second = OnceResumeContinuation(callerCont.context, callerCont)
                // Forced through the field updater before the block starts; with the default
                // decision the first case shows that no dispatch happens.
                OnceResumeContinuation.decisionUpdater.set(second, 1)
                CoroutineStarter.startCoroutine(block, "b", second)
                // Returning COROUTINE_SUSPENDED leaves the caller waiting for the wrapper's resume
                // instead of returning a value itself.
                COROUTINE_SUSPENDED
            }
        }
        // An unintercepted start runs the caller on this thread straight away, so the assertions
        // below see its outcome.
        caller.createCoroutineUnintercepted(uCont).resume(Unit)
        assertEquals(1, dispatches)
        assertEquals(listOf(Result.success("b")), results)
    }
}

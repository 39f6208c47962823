/*
 * Coroutine scope that lets only one path resume the waiting continuation. claimResume moves an
 * atomic decision field from 0 to 2; when that succeeds, afterResume returns without dispatching.
 * Otherwise, when the decision is already 1, the outer continuation is dispatched again with the
 * result.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class OnceResumeContinuation<T> extends ScopeCoroutine<T> {
  /**
   * Updates _decision atomically by name, so the field must keep that name and stay a volatile
   * int.
   */
  public static final AtomicIntegerFieldUpdater decisionUpdater =
      AtomicIntegerFieldUpdater.newUpdater(OnceResumeContinuation.class, "_decision");

  private volatile int _decision;

  public OnceResumeContinuation(CoroutineContext context, Continuation<? super T> uCont) {
    super(context, uCont);
  }

  /**
   * Completion and resume both go through here; on a lost claim the outer continuation is resumed
   * through its interceptor, cancellably, with the result recovered for it.
   */
  @Override
  public void afterResume(Object result) {
    if (claimResume()) {
      return;
    }
    DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(uCont), CompletionStateKt.recoverResult(result, uCont), null);
  }

  @Override
  public void afterCompletion(Object state) {
    afterResume(state);
  }

  // Returns true if the resume was claimed before a decision was made, false if already decided.
  public final boolean claimResume() {
    while (true) {
      // 0 means undecided. The CAS to 2 can lose to another thread, and then the loop reads the
      // value again; 2 or any other value throws.
      final int decision = _decision;
      switch (decision) {
        case 0:
          if (decisionUpdater.compareAndSet(this, 0, 2))
            return true;
          continue;
        case 1:
          return false;
        default:
          throw new IllegalStateException("Already resumed");
      }
    }
  }
}

/*
 * Wraps a Glide Resource so that recycling waits until the holder unlocks it, and reuses wrapper
 * objects from a thread-safe pool that holds up to 20.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

/**
 * A class for wrapping resources in order to treat recycling as reference counting.
 *
 * @param <Z> The type of data returned by the wrapped {@link Resource}.
 */
public final class PooledResource<Z> implements Resource<Z>, FactoryPools.Poolable {
  /**
   * FactoryPools creates a new wrapper when the pool is empty, marks the verifier recycled on
   * release and clears that mark on acquire.
   */
  public static final Pools.Pool<PooledResource<?>> POOL =
      FactoryPools.threadSafe(
          20,
          new FactoryPools.Factory<PooledResource<?>>() {
            @Override
            public PooledResource<?> create() {
              return new PooledResource<>();
            }
          });

  public final StateVerifier stateVerifier = StateVerifier.newInstance();
  public boolean locked;
  public boolean recycleRequested;
  public Resource<Z> wrapped;

  @SuppressWarnings("unchecked")
  @NonNull
  public static <Z> PooledResource<Z> obtain(Resource<Z> other) {
    // The cast is unchecked because one pool serves every Z; obtain is the only path here that
    // calls init.
    PooledResource<Z> result = Preconditions.checkNotNull((PooledResource<Z>) POOL.acquire());
    result.init(other);
    return result;
  }

  /**
   * Every obtained wrapper starts locked with no pending recycle, so a recycle call made before
   * unlock is deferred.
   */
  public final void init(Resource<Z> other) {
    recycleRequested = false;
    locked = true;
    wrapped = other;
  }

  /**
   * Clearing wrapped before release stops the pooled wrapper from holding on to the old resource.
   */
  public final void reset() {
    wrapped = null;
    POOL.release(this);
  }

  /**
   * Throws when already unlocked. A recycle requested while locked runs here, e.g. obtain, then
   * recycle (only sets the flag), then unlock recycles the wrapped resource and returns the
   * wrapper to the pool.
   */
  public synchronized void unlock() {
    stateVerifier.throwIfRecycled();
    if (!locked) {
      throw new IllegalStateException("Already unlocked");
    }
    locked = false;
    if (recycleRequested) {
      recycle();
    }
  }

  @Override
  @NonNull
  public Class<Z> getResourceClass() {
    return wrapped.getResourceClass();
  }

  @Override
  @NonNull
  public Z get() {
    return wrapped.get();
  }

  @Override
  public int getSize() {
    return wrapped.getSize();
  }

  /**
   * Once reset has returned this wrapper to the pool, any further unlock or recycle throws through
   * the verifier until the wrapper is acquired again.
   */
  @Override
  public synchronized void recycle() {
    stateVerifier.throwIfRecycled();
    recycleRequested = true;
    if (!locked) {
      wrapped.recycle();
      reset();
    }
  }

  @NonNull
  @Override
  public StateVerifier getVerifier() {
    return stateVerifier;
  }
}

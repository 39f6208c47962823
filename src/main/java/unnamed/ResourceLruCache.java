/*
 * Glide memory cache of resources, sized by each resource's own size, that reports evictions to a
 * removal listener.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public class ResourceLruCache extends LruCache<Key, Resource<?>>
    implements MemoryCache {
  /**
   * Stays null until setResourceRemovedListener is called, and until then evictions are not
   * reported.
   */
  public MemoryCache.ResourceRemovedListener listener;

  public ResourceLruCache(long memorySize) {
    super(memorySize);
  }

  // Clears everything once the app is in the background, halves the cache on lighter pressure.
  @SuppressLint("InlinedApi")
  @Override
  public void trimMemory(int level) {
    // With the platform values, 40 (BACKGROUND) and above, such as 60, clear everything; 20
    // (UI_HIDDEN) or 15 (RUNNING_CRITICAL) trim to half, e.g. a 100 MB max trims to 50 MB; 5 or 10
    // change nothing.
    if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      clearMemory();
    } else if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        || level == android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      trimToSize(getMaxSize() / 2);
    }
  }

  @Override
  public void setResourceRemovedListener(@NonNull MemoryCache.ResourceRemovedListener listener) {
    this.listener = listener;
  }

  @Override
  public int getSize(@Nullable Resource<?> item) {
    // Null items fall back to the default size from LruCache.
    if (item == null) {
      return super.getSize(null);
    }
    return item.getSize();
  }

  @Override
  public void onItemEvicted(@NonNull Key key, @Nullable Resource<?> item) {
    // Only non-null evicted items reach the listener.
    if (listener != null && item != null) {
      listener.onResourceRemoved(item);
    }
  }
}

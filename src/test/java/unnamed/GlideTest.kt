/*
 * Covers three pieces built around Glide's Resource interface and app icons. Res is a minimal
 * Resource whose size the test sets and which counts its recycle calls. This makes
 * PooledResource's lock-and-release rules and ResourceLruCache's size-based eviction and trim
 * levels observable. The icon test installs a package with a drawable icon and loads it on a
 * worker thread.
 */
package unnamed

import android.content.ComponentCallbacks2.*
import android.content.pm.PackageInfo
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.signature.ObjectKey
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class GlideTest {
    class Res(private val size: Int) : Resource<String> {
        /**
         * The number of recycle calls received.
         */
        var recycled = 0
        override fun getResourceClass() = String::class.java
        override fun get() = "r"
        override fun getSize() = size
        override fun recycle() { recycled++ }
    }

    @Test
    fun pooledResource() {
        val res = Res(1)
        val locked = PooledResource.obtain(res)
        // While the wrapper is still locked, recycle must leave the wrapped resource untouched;
        // unlock then recycles it exactly once.
        locked.recycle()
        assertEquals(0, res.recycled)
        locked.unlock()
        assertEquals(1, res.recycled)
        val other = PooledResource.obtain(Res(1))
        other.unlock()
        // A second unlock of the same wrapper is expected to fail.
        assertThrows(IllegalStateException::class.java) { other.unlock() }
    }

    @Test
    fun resourceLruCache() {
        val removed = mutableListOf<Resource<*>>()
        // Capacity 10 with items of size 4: the third put brings the total to 12, so the oldest
        // item is evicted and 8 remain.
        val cache = ResourceLruCache(10).apply { setResourceRemovedListener { removed += it } }
        val items = List(3) { Res(4) }
        items.forEachIndexed { i, r -> cache.put(ObjectKey(i), r) }
        assertEquals(items.take(1), removed)
        cache.trimMemory(TRIM_MEMORY_RUNNING_MODERATE)
        assertEquals(8, cache.currentSize)
        // After UI_HIDDEN one item of size 4 is left, within half of the capacity of 10.
        cache.trimMemory(TRIM_MEMORY_UI_HIDDEN)
        assertEquals(4, cache.currentSize)
        cache.trimMemory(TRIM_MEMORY_BACKGROUND)
        // BACKGROUND evicts the rest, so every item has reached the listener in insertion order.
        assertEquals(items, removed)
    }

    @Test
    fun appIconLoader() {
        val app = RuntimeEnvironment.getApplication()
        var drawn = false
        val icon = object : Drawable() {
            override fun draw(canvas: Canvas) { drawn = true }
            override fun getIntrinsicWidth() = 7
            override fun setAlpha(alpha: Int) {}
            override fun setColorFilter(colorFilter: ColorFilter?) {}
            override fun getOpacity() = PixelFormat.OPAQUE
        }
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = "x.y" })
            setApplicationIcon("x.y", icon)
        }
        val worker = Executors.newSingleThreadExecutor()
        // Loaded off the main thread; the draw flag shows the drawable was rendered, and the
        // bitmap's width of 7 comes from its intrinsic width.
        val bitmap = worker.submit<android.graphics.Bitmap> { AppIconLoader.loadIcon(app, "x.y") }.get()
        assertTrue(drawn)
        assertEquals(7, bitmap.width)
        // An unknown package makes loadIcon throw, and the executor wraps that in
        // ExecutionException.
        assertThrows(ExecutionException::class.java) { worker.submit { AppIconLoader.loadIcon(app, "no.such") }.get() }
    }
}

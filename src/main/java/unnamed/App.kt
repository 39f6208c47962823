/*
 * On create it stores itself in the companion fields, then sets Glide's memory cache to a
 * ResourceLruCache sized by Glide's calculator and registers a loader that turns IconRequest
 * models into app icons. The lateinit fields throw if read before onCreate.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class App : Application() {
    /** The one app-wide event bus. */
    val eventBus = EventBus()

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        // Glide gets the app's memory cache and its app-icon loader.
        Glide.init(this, GlideBuilder().setMemoryCache(ResourceLruCache(MemorySizeCalculator.Builder(this).build().memoryCacheSize.toLong())))
        // prepend puts this loader ahead of any others for IconRequest models.
        Glide.get(this).registry.prepend(IconRequest::class.java, Drawable::class.java, object : ModelLoaderFactory<IconRequest, Drawable> {
            override fun build(multiFactory: MultiModelLoaderFactory) = DrawableModelLoader()

            override fun teardown() {}
        })
    }

    companion object {
        lateinit var instance: App
        lateinit var context: Context
        /**
         * SupervisorJob keeps one failed child from cancelling the others; work starts on the main
         * thread.
         */
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}

package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

/** Glide model: the package whose icon is wanted. */
data class IconRequest(val packageName: String)

/** Gets the icon of an IconRequest's package from the PackageManager. */
class IconFetcher(private val request: IconRequest) : DataFetcher<Drawable> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
        try {
            callback.onDataReady(App.context.packageManager.getApplicationIcon(request.packageName))
        } catch (e: PackageManager.NameNotFoundException) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {}

    override fun cancel() {}

    override fun getDataClass() = Drawable::class.java

    override fun getDataSource() = DataSource.LOCAL
}

object AppIconLoader {
    /** The app's icon through Glide (DrawableModelLoader); call off the main thread. */
    @JvmStatic
    fun loadIcon(context: Context, packageName: String): Bitmap {
        val icon = Glide.with(context).load(IconRequest(packageName)).submit().get()
        return AppUtils.drawableToBitmap(icon, icon.intrinsicWidth)
    }
}

/*
 * Groups Android helpers for launching activities, drawing drawables into bitmaps, reading theme
 * dimensions and display metrics, checking fragment and activity liveness, and formatting byte
 * sizes. The version code, version name and isMainProcess are read once and stored in mutable
 * fields (versionCodeCache, versionNameCache, AppState.mainProcessFlag), so later reads skip the
 * lookup. Gesture-navigation detection combines getScreenMetrics with window insets, and
 * checkGestureNavigation records a positive result in AppState. Most helpers catch failures and
 * return a fallback such as false, 0, an empty string or 100×100 metrics instead of throwing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.Dimension
import androidx.fragment.app.Fragment

object AppUtils {
    val tempRect = Rect()

    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent): Boolean {
        try {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * Draws the drawable into a new square ARGB_8888 bitmap of size×size, stretched to fill it
     * through setBounds. A size of zero or less makes createBitmap throw, and that is not caught
     * here.
     */
    fun drawableToBitmap(icon: Drawable, size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val thisDrawable = icon.mutate()
        try {
            thisDrawable.setBounds(0, 0, size, size)
        } catch (ignored: Exception) {
        }

        thisDrawable.draw(canvas)
        return bitmap
    }

    /**
     * Index 0 is read because the styled-attribute array holds only the one requested attribute. A
     * nonzero defaultDimen is a dimension resource converted by ResUtils.dimenToPx; zero means a
     * zero-pixel default with no resource lookup. The TypedArray is recycled before returning.
     */
    fun getAttrDimensionPixelSize(context: Context, @AttrRes resAttr: Int, @Dimension defaultDimen: Int): Int {
        val t = context.obtainStyledAttributes(intArrayOf(resAttr))
        val dimension = t.getDimensionPixelSize(0, if (defaultDimen == 0) 0 else ResUtils.dimenToPx(defaultDimen))
        t.recycle()
        return dimension
    }

    /**
     * getRealMetrics reports the full display size, including system bars. If the lookup fails,
     * only width and height are set, to 100 each.
     */
    fun getScreenMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        try {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay.getRealMetrics(metrics)
        } catch (e: Exception) {
            metrics.widthPixels = 100
            metrics.heightPixels = 100
        }
        return metrics
    }

    var versionCodeCache: Int? = null

    /**
     * The first successful read is stored in versionCodeCache. A failure returns 0 from the getter
     * without caching, so the next read tries again.
     */
    val versionCode: Int
        get() {
            versionCodeCache?.let {
                return it
            }
            val code = kotlin.run {
                try {
                    App.instance.run {
                        applicationContext.packageManager.getPackageInfo(packageName, 0).versionCode
                    }
                } catch (e: Throwable) {
                    return 0
                }.apply {
                    versionCodeCache = this
                }
            }
            return code
        }

    var versionNameCache: String? = null

    /**
     * Follows the same pattern as versionCode: a failure returns an empty string and leaves the
     * cache unset, so a later read retries.
     */
    val versionName: String
        get() {
            versionNameCache?.let {
                return it
            }
            var name = ""
            kotlin.run {
                try {
                    App.instance.run {
                        applicationContext.packageManager.getPackageInfo(packageName, 0).versionName
                    }
                } catch (e: Throwable) {
                    return ""
                }.apply {
                    name = this
                    try {
                        versionNameCache = name
                    } catch (e: Throwable) {
                        return name
                    }
                }
            }
            return name
        }

    fun setEmptyFlag(isEmpty: Boolean) {
    }

    /**
     * A fragment counts as alive only when it is not detached, has an activity and that activity
     * is not finishing.
     */
    fun isFragmentAlive(fragment: Fragment): Boolean {
        if (!fragment.isDetached) {
            fragment.activity ?: return false
            return !fragment.activity!!.isFinishing
        }
        return false
    }

    fun isActivityAlive(proxy: ActivityProxy): Boolean {
        return !proxy.getActivity().isFinishing
    }

    /**
     * Computed once and kept in AppState.mainProcessFlag. It is true only when the process name is
     * non-empty and equals the package name, so a secondary process such as "pkg:remote" gives
     * false.
     */
    val isMainProcess: Boolean
        get() {
            val context = App.instance.applicationContext
            with(AppState) {
                if (mainProcessFlag == null) {
                    val processName = ProcessUtils.get(context)
                    mainProcessFlag = !TextUtils.isEmpty(processName) && processName == context.packageName
                }
                return mainProcessFlag!!
            }
        }

    /**
     * A negative delta, meaning the timestamp is in the future, also counts as expired. For
     * example, a stamp 1000 ms old with a threshold of 1000 is not expired, but one 1001 ms old
     * is.
     */
    fun isTimeExpired(timeStamp: Long, timeThreshold: Long): Boolean {
        val delta = System.currentTimeMillis() - timeStamp
        return delta < 0 || delta > timeThreshold
    }

    /**
     * Available from API 29 only. The ratio is long side over short side, so orientation does not
     * matter: 2340×1080 gives about 2.17, which is above 16:9 (1.7777778). The bottom
     * system-gesture inset must also be under 40 dp.
     */
    fun hasGestureNavigation(context: Context, insets: WindowInsets): Boolean {
        if (Build.VERSION.SDK_INT >= 29) {
            val metrics = getScreenMetrics(context)
            val height = metrics.heightPixels.coerceAtMost(metrics.widthPixels)
            val width = metrics.heightPixels.coerceAtLeast(metrics.widthPixels)
            val ratio = width / height.toFloat()
            if (ratio > 1.7777778f && insets.systemGestureInsets.bottom < ResUtils.dpToPx(40)) {
                return true
            }
        }
        return false
    }

    fun isFragmentVisibleToUser(fragment: Fragment): Boolean {
        return isFragmentAlive(fragment) && fragment is Refreshable && fragment.isVisibleToUser()
    }

    fun formatFileSize(size: Long): String {
        return ByteFormatUtils.humanReadableByteCountBin(size)
    }

    fun formatFileSizeCompact(size: Long): String {
        return ByteFormatUtils.humanReadableByteCountBinCompact(size)
    }

    /**
     * Divides by 1024 three times and keeps one decimal, so 1,610,612,736 bytes formats as 1.5.
     */
    fun formatGigabytes(size: Long): String {
        return ResUtils.formatDecimal(size / 1024f / 1024f / 1024f, 1)
    }

    /**
     * Only ever sets the flag to true; a later negative check never clears it.
     */
    fun checkGestureNavigation(context: Context, insets: WindowInsets) {
        if (hasGestureNavigation(context, insets)) {
            AppState.gestureNavigationFlag = true
        }
    }
}

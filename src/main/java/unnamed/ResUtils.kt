package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import java.util.Locale

object ResUtils {
    @JvmStatic
    fun getString(id: Int): String = App.context.getString(id)

    @JvmStatic
    fun getFormattedString(id: Int, arg: String): String = App.context.getString(id, arg)

    @JvmStatic
    fun formatFileSize(size: Long): String = AppUtils.formatFileSize(size)

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(App.context, id)

    @JvmStatic
    fun dimenToPx(id: Int): Int = App.context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * App.context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun formatDecimal(value: Float, digits: Int): String = String.format(Locale.US, "%.${digits}f", value)

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }
}

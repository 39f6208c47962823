package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** A dialog showing one layout; initView runs once the dialog shows, so a dismiss from it takes effect. */
open class BaseDialog(activity: AppCompatActivity, private val layoutId: Int, themeResId: Int) : Dialog(activity, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        setOnShowListener { initView() }
    }

    open fun initView() {}

    /** Shows the dialog unless its activity is going away. */
    fun showSafely(activity: AppCompatActivity) {
        if (!activity.isFinishing) show()
    }
}

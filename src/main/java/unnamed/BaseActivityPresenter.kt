/*
 * Each accessor asks component.getActivity() on every call and caches nothing, so it always
 * reaches the component's current activity. The lifecycle hooks do nothing here; subclasses
 * override the ones they need.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.apcleaner.R

/** A screen's logic, run by its HostActivity: lifecycle calls come in, the activity's parts go out. */
open class BaseActivityPresenter(private val component: ActivityComponent) : ActivityProxy {
    override fun getActivity(): AppCompatActivity = component.getActivity()

    fun getContext(): Context = getActivity()

    fun getIntent(): Intent? = getActivity().intent

    fun getWindow(): Window = getActivity().window

    fun getSupportFragmentManager(): FragmentManager = getActivity().supportFragmentManager

    fun getToolbar(): Toolbar? = getActivity().findViewById(R.id.toolbar)

    /**
     * The root of the layout set with setContentView, or null when none is set yet.
     */
    fun getContainerView(): View? = getActivity().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    fun setContentView(layoutId: Int) {
        getActivity().setContentView(layoutId)
        // Looked up after the layout is set, so the new layout's toolbar becomes the action bar;
        // layouts without one are left alone.
        getToolbar()?.let { getActivity().setSupportActionBar(it) }
    }

    fun setTitle(title: String) {
        getActivity().title = title
    }

    fun finish() = getActivity().finish()

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onEnter() {}

    open fun onResume() {}

    open fun onNewIntent(intent: Intent?) {}

    /**
     * Returning false means no options menu shows.
     */
    open fun onCreateOptionsMenu(menu: Menu?): Boolean = false

    /** @return true when the press was handled here */
    open fun handleBackPressed(): Boolean = false
}

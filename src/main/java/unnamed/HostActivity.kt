package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/** Hosts one screen: a presenter that runs on this activity, or a fragment placed in its content. */
open class HostActivity : AppCompatActivity(), ActivityComponent {
    var presenter: BaseActivityPresenter? = null

    open fun createPresenter(): BaseActivityPresenter? = null

    open fun createFragment(): Fragment? = null

    override fun getActivity(): AppCompatActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored fragment is made again by this screen, since it takes its host.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                createFragment()?.takeIf { it.javaClass.name == className } ?: super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        presenter?.onCreate(savedInstanceState)
        if (presenter == null && savedInstanceState == null) {
            createFragment()?.let { supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!isFinishing) presenter?.onEnter()
    }

    override fun onResume() {
        super.onResume()
        if (!isFinishing) presenter?.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter?.onNewIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean =
        presenter?.onCreateOptionsMenu(menu) ?: super.onCreateOptionsMenu(menu)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (presenter?.handleBackPressed() != true && (supportFragmentManager.findFragmentById(android.R.id.content) as? BaseListFragment<*>)?.onBackPressed() != true) super.onBackPressed()
    }

    companion object {
        /** Opens a screen with its clean type in "k1_1" and its data in the IntentDataStore; false when it can't open. */
        fun launch(context: Context, screen: Class<*>, type: Int? = null, data: Any? = null): Boolean {
            val intent = Intent(context, screen)
            type?.let { intent.putExtra("k1_1", it) }
            return AppUtils.startActivitySafely(context, IntentDataStore.write(intent, data))
        }
    }
}

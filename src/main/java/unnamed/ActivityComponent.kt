package unnamed

import androidx.appcompat.app.AppCompatActivity

/** The host activity as its presenter or fragment sees it. */
interface ActivityComponent : ActivityProxy {
    override fun getActivity(): AppCompatActivity
}

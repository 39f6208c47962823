package unnamed

/** Base of the clean and power pages. */
open class BaseCleanActivity(component: ActivityComponent) : BaseActivityPresenter(component) {
    /** Called when the page finishes before its setup; the base page holds nothing to free. */
    open fun release() {}
}

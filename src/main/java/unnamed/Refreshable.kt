package unnamed

/** A page that knows whether the user can see it. */
interface Refreshable {
    fun isVisibleToUser(): Boolean
}

package unnamed

/** A bus subscription; dispose stops its delivery. */
class BusSubscription(private val onDispose: () -> Unit) {
    fun dispose() = onDispose()
}

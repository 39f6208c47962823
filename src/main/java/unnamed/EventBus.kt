package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** Delivers each posted event to every current subscriber. */
class EventBus {
    val subscribers = CopyOnWriteArrayList<(BusEvent) -> Unit>()

    fun post(event: BusEvent) = subscribers.forEach { it(event) }
}

/*
 * Adds an observer to an EventBus and returns a handle that removes it. observe also ties that
 * removal to the destruction of the owner's activity.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

object BusRegistry {
    fun subscribe(bus: EventBus, observer: (BusEvent) -> Unit): BusSubscription {
        bus.subscribers.add(observer)
        return BusSubscription { bus.subscribers.remove(observer) }
    }

    /** Subscribes until the owner's activity is destroyed. */
    fun observe(owner: BaseActivityPresenter, bus: EventBus, observer: (BusEvent) -> Unit) {
        val subscription = subscribe(bus, observer)
        // On ON_DESTROY the observer leaves the bus, so it isn't called for a destroyed page.
        owner.getActivity().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subscription.dispose()
        })
    }
}

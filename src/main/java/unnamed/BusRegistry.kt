package unnamed

object BusRegistry {
    fun subscribe(bus: EventBus, observer: (BusEvent) -> Unit): BusSubscription {
        bus.subscribers.add(observer)
        return BusSubscription { bus.subscribers.remove(observer) }
    }
}

package unnamed

/** How an operator reports to its page. */
interface SaverCallback {
    fun onEvent(eventId: Int, title: String)

    fun onEventWithData(eventId: Int, title: String, data: Any?)

    fun onClose()

    fun onCleanComplete(result: Any?)
}

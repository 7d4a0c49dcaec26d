package app.events

/** Events waiting for [listener]; [dispatch] hands over all that are queued. */
class EventDispatcher(private val pending: MutableList<Any?>, private val listener: (Any?) -> Unit) {
    companion object {
        @JvmStatic
        fun dispatch(dispatcher: EventDispatcher) {
            val events = synchronized(dispatcher.pending) {
                val copy = ArrayList(dispatcher.pending)
                dispatcher.pending.clear()
                copy
            }
            for (event in events) dispatcher.listener(event)
        }
    }
}

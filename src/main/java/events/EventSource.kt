package events

/** Where logged events come from. */
class EventSource(@JvmField val name: String)

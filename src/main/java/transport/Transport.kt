package transport

/** The wire format of sent events ("json", "proto"). */
class PayloadEncoding(@JvmField val name: String)

enum class SendPriority { DEFAULT, VERY_LOW, HIGHEST }

/** An event to send, with its priority. */
class SendEvent(@JvmField val payload: Any?, @JvmField val priority: SendPriority, @JvmField val productData: Any?)

/** Gives the sender of one named event stream. */
interface SenderFactory

package transportimpl

import transport.PayloadEncoding
import transport.SendEvent
import transport.SenderFactory

/** Makes senders; with no backend reachable, a sender keeps its events. */
class SenderFactoryImpl : SenderFactory {
    fun getSender(name: String, encoding: PayloadEncoding, transformer: (Any?) -> ByteArray): Sender = Sender(name, transformer)

    /** Encodes each scheduled event with its transformer and keeps it. */
    class Sender(@JvmField val name: String, private val transformer: (Any?) -> ByteArray) {
        @JvmField
        val sent = ArrayList<ByteArray>()

        fun schedule(event: SendEvent, callback: (Exception?) -> Unit) {
            val result = runCatching { transformer(event.payload) }
            result.getOrNull()?.let { synchronized(sent) { sent.add(it) } }
            callback(result.exceptionOrNull() as? Exception)
        }
    }
}

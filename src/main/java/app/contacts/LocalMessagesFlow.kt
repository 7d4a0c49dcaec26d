/*
 * Fetches the holder's local messages, copies them into an ArrayList and emits it, or logs and
 * emits an empty list if fetching fails; LocalMessagesFlow lets this serve as a flow body.
 */
package app.contacts

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import logging.AppLogger
import utils.findContext

suspend fun ContactsHolder.emitLocalMessages(collector: FlowCollector<Any>) {
	val localMessages: Any = try {
		ArrayList(source.localMessages().asList())

	}catch (e: Exception){
		e.printStackTrace()
		AppLogger.c("Error fetching local messages configuration error: $e", collector.findContext())
		// The collector gets one emission even on failure.
		emptyList<Any>()
	}
	collector.emit(localMessages)


}

/** The flow body of [ContactsHolder.holder]: emits the holder's local messages. */
class LocalMessagesFlow(
	private val holder: ContactsHolder,
	@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<Any>) = holder.emitLocalMessages(collector)
}

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** A cold flow that runs [block] for each collector, as flow { } does. */
class LambdaFlow(block: suspend (FlowCollector<Any>) -> Unit) : Flow<Any> {

    private val delegate = flow<Any> { block(this) }

    override suspend fun collect(collector: FlowCollector<Any>) = delegate.collect(collector)
}

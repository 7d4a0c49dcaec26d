package app.state

import java.util.concurrent.atomic.AtomicReference

/** Holds the latest [StateSnapshot] that a flow emitted. */
class StateStore {
    @JvmField
    val current = AtomicReference<StateSnapshot?>()
}

/** One state value as a flow emits it. */
class StateSnapshot

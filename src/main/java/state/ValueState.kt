package state

/** A value that observers read. */
interface ValueState {
    val value: Any?
}

/** A value that can also be written; [policy] decides when a write counts as a change. */
class MutableValueState(initial: Any?, @JvmField val policy: Policies) : ValueState {
    @Volatile
    override var value: Any? = initial
}

enum class Policies {
    /** A write of an equal value is no change. */
    STRUCTURAL,
}

object States {
    @JvmStatic
    fun mutableOf(initial: Any?, policy: Policies): MutableValueState = MutableValueState(initial, policy)
}

/** The owner of observed state. */
interface StateOwner

/** Observes the state of one [owner]. */
class OwnerObserver(@JvmField val owner: StateOwner)

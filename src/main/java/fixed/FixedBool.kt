package fixed

import state.ValueState

/** A boolean state that never changes. */
class FixedBool(override val value: Boolean) : ValueState

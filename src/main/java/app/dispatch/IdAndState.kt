/*
 * Holds a work item id and an int state. Two instances are equal when both match. hashCode mixes
 * both fields and needs a non-null itemId, while equals and toString accept null.
 */
package app.dispatch

import anim.IntEnums
import workstate.StateNames

class IdAndState {
    @JvmField
    var state: Int = 0
    @JvmField
    var itemId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false
        if (itemId != other.itemId) return false
        return state == other.state
    }

    override fun hashCode(): Int {
        var result = itemId!!.hashCode()
        result = 31 * result + IntEnums.hash(state)
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=" + (itemId ?: "null") + ", state=" + StateNames.nameOf(state) + ")"
    }
}

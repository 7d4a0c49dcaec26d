package app.model

import androidx.annotation.ColorRes
import com.milavia.aftercall.R

/**
 * How a call went. The after-call header picks its status icon by ordinal, so the order matters.
 */
enum class CallType {
    INCOMING,
    OUTGOING,
    MISSED,
    REJECTED,
    UNKNOWN;

    @ColorRes
    fun colorRes(): Int = when (this) {
        INCOMING -> R.color.ac_call_incoming
        OUTGOING -> R.color.ac_call_outgoing
        MISSED -> R.color.ac_call_missed
        else -> R.color.ac_call_unknown
    }
}

package workstate

import androidx.work.WorkInfo

object StateNames {
    /** The name of work state [ordinal] (ENQUEUED, RUNNING, ...). */
    @JvmStatic
    fun nameOf(ordinal: Int): String = WorkInfo.State.values()[ordinal].name
}

package P7

import android.content.Context
import di.KoinHelper

/** KoinHelper under the names the after-call screen uses. */
object KoinStarter {
    fun isStarted(): Boolean = KoinHelper.isStarted

    fun start(context: Context) = KoinHelper.start(context)
}

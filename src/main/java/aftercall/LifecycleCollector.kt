/*
 * Runs CallLogTypeCollector each time the activity reaches STARTED and cancels it when the
 * activity drops below that state. It can be called as a suspend function of a scope; the
 * secondary constructor ignores its continuation.
 */
package aftercall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.milavia.aftercall.presentation.main.ACMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class LifecycleCollector(private val activity: ACMainActivity) : suspend (CoroutineScope) -> Unit {

    constructor(activity: ACMainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CallLogTypeCollector(activity).run()
        }
    }
}

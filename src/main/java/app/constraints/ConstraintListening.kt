/*
 * Makes WorkManager's listen extension on WorkConstraintsTracker callable from Java as a static
 * method. It forwards its four arguments unchanged and returns the Job the extension starts.
 */
package app.constraints

import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.listen
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

object ConstraintListening {
    /** Watches [spec]'s constraints on [dispatcher] and reports each change to [listener]. */
    @JvmStatic
    fun listen(
        tracker: WorkConstraintsTracker,
        spec: WorkSpec,
        dispatcher: CoroutineDispatcher,
        listener: OnConstraintsStateChangedListener,
    ): Job = tracker.listen(spec, dispatcher, listener)
}

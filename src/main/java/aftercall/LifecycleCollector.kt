package aftercall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.milavia.aftercall.presentation.main.ACMainActivity

internal class LifecycleCollector(private val activity: ACMainActivity) {

    suspend fun run() {
        // Collection is cancelled on stop and restarted from scratch on each start.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CallLogTypeCollector(activity).run()
        }
    }
}

package ads2

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * Watches the screen that asked for a native ad: when it is destroyed, the ad view is taken out of
 * its container and the observer (handed a reference to itself) removes itself.
 */
class NativeAdLifecycleObserver(
    val container: FrameLayout?,
    val selfRef: Ref.ObjectRef<LifecycleEventObserver>,
    val owner: LifecycleOwner,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            container?.removeAllViews()
            selfRef.element?.let { owner.lifecycle.removeObserver(it) }
        }
    }
}

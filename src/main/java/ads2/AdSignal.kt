package ads2

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * A callback bound to a lifecycle: each value given to [h] reaches [callback] while [owner] is
 * started (the latest one when it starts again), and none after it is destroyed.
 */
class AdSignal(owner: LifecycleOwner, val callback: (Any?) -> Any?) : MutableLiveData<Any?>() {

    init {
        observe(owner) { callback(it) }
    }

    fun h(value: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }
}

package ads2

import androidx.lifecycle.Observer

/** Hands each value a LiveData emits on to [callback] ([kind] tells the observing screen apart). */
class LiveDataObserver(val kind: Int, val callback: (Any?) -> Any?) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        callback(value)
    }
}

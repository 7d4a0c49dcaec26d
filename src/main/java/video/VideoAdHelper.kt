/*
 * Keeps one State per video ad object in a WeakHashMap, so an entry goes away once the ad itself
 * is no longer strongly held elsewhere. attach creates or replaces that State with every counter
 * at its start value. Every accessor except handler looks the State up and throws
 * IllegalStateException for an ad that was never attached; handler returns null instead. Map
 * access is synchronized on the map.
 */
package video

import android.os.Handler
import android.view.View
import com.bytedance.sdk.openadsdk.core.GA.AlY.tN
import java.util.WeakHashMap

/**
 * Playback bookkeeping of video ads, kept per ad: the progress poll reads and updates it.
 * An ad is polled only once [attach] gave it a handler and a target view.
 */
object VideoAdHelper {
    /**
     * handler, targetView and delay are fixed when attach runs. All other fields are working
     * values that the poll updates.
     */
    class State(@JvmField val handler: Handler, @JvmField val targetView: View?, @JvmField val delay: Long) {
        /**
         * Long.MIN_VALUE marks that no time has been recorded yet. Each new State starts there.
         */
        @JvmField var recordedTime: Long = Long.MIN_VALUE
        @JvmField var accumulatedTime: Long = 0L
        @JvmField var baseline: Long = 0L
        @JvmField var lastTime: Long = 0L
        @JvmField var completed: Boolean = false
        @JvmField var playing: Boolean = false
        @JvmField var rangeStart: Int = 0
        @JvmField var rangeEnd: Int = 0
        @JvmField var savedProgress: Long = 0L
        @JvmField var reportedPosition: Long = 0L
        @JvmField var reportedDuration: Long = 0L
    }

    /**
     * Weak keys: the map does not keep an ad alive, and a collected ad's State disappears with it.
     */
    private val states = WeakHashMap<tN, State>()

    /**
     * Calling this again for the same ad replaces its State, so all of its bookkeeping restarts.
     */
    @JvmStatic
    fun attach(ad: tN, handler: Handler, targetView: View?, delay: Long) {
        synchronized(states) { states[ad] = State(handler, targetView, delay) }
    }

    /**
     * Looks the ad up under the lock. A missing entry throws instead of returning null.
     */
    private fun state(ad: tN): State = synchronized(states) { states[ad] } ?: throw IllegalStateException("ad not attached")

    @JvmStatic fun handler(ad: tN): Handler? = synchronized(states) { states[ad]?.handler }
    @JvmStatic fun getRecordedTime(ad: tN): Long = state(ad).recordedTime
    @JvmStatic fun setRecordedTime(ad: tN, time: Long) { state(ad).recordedTime = time }
    @JvmStatic fun isCompleted(ad: tN): Boolean = state(ad).completed
    @JvmStatic fun getAccumulatedTime(ad: tN): Long = state(ad).accumulatedTime
    @JvmStatic fun setTimeRange(ad: tN, start: Int, end: Int) { state(ad).apply { rangeStart = start; rangeEnd = end } }
    @JvmStatic fun setPlaying(ad: tN, playing: Boolean) { state(ad).playing = playing }
    @JvmStatic fun setLastTime(ad: tN, time: Long) { state(ad).lastTime = time }
    @JvmStatic fun getDelay(ad: tN): Long = state(ad).delay
    @JvmStatic fun getBaseline(ad: tN): Long = state(ad).baseline
    /**
     * Clears only the accumulated time and the completed flag. Baseline, range, recorded time and
     * the reported values stay as they were.
     */
    @JvmStatic fun resetState(ad: tN) { state(ad).apply { accumulatedTime = 0L; completed = false } }
    @JvmStatic fun reportProgress(ad: tN, position: Long, duration: Long) { state(ad).apply { reportedPosition = position; reportedDuration = duration } }
    @JvmStatic fun saveProgress(ad: tN, position: Long) { state(ad).savedProgress = position }
    @JvmStatic fun getTargetView(ad: tN): View? = state(ad).targetView
}

package autoscroll

import android.view.View
import android.widget.ListView

/**
 * Scrolls [listView] while a touch rests near its edge: [scroller] ramps the speed up and down;
 * the posted frame runnable scrolls while [animating].
 */
class EdgeEffectScroller(@JvmField val target: View, @JvmField val listView: ListView) {
    @JvmField var animating = false
    @JvmField var needsReset = false
    @JvmField var needsCancel = false
    @JvmField val scroller = Ramp()

    /** Whether the list can still scroll in the current direction. */
    fun shouldAnimate(): Boolean {
        val direction = scroller.deltaY
        return when {
            direction > 0 -> listView.canScrollList(1)
            direction < 0 -> listView.canScrollList(-1)
            else -> false
        }
    }

    /** The ramp of the scroll speed, from 0 up to 1 and, once stopped, down again. */
    class Ramp {
        @JvmField var startTime = 0L
        @JvmField var stopTime = -1L
        @JvmField var deltaTime = 0L
        @JvmField var stopValue = 0f
        @JvmField var rampUpDuration = 500
        @JvmField var rampDownDuration = 500
        @JvmField var deltaY = 0f

        fun getValueAt(now: Long): Float {
            if (now < startTime) return 0f
            if (stopTime < 0 || now < stopTime) {
                return ((now - startTime).toFloat() / rampUpDuration).coerceIn(0f, 1f) * 0.5f
            }
            val value = 1f - stopValue
            return value + stopValue * ((now - stopTime).toFloat() / rampDownDuration).coerceIn(0f, 1f)
        }
    }
}

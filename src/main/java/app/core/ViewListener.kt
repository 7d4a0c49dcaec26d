package app.core

import android.content.Context
import android.view.MotionEvent
import android.view.View

/**
 * A view that replays its last pointer event after a relayout, so hover and move state follow
 * content that moved under a still pointer.
 */
open class ViewListener(context: Context) : View(context) {
    @JvmField
    var previousMotionEvent: MotionEvent? = null

    @JvmField
    var hoverExitPending: Boolean = false

    @JvmField
    var relayoutTime: Long = 0L

    /** Sends a copy of [event] with [action] and [eventTime] through this view's dispatch. */
    fun sendSimulatedEvent(event: MotionEvent, action: Int, eventTime: Long, forceHover: Boolean) {
        val copy = MotionEvent.obtain(event)
        copy.action = action
        copy.setLocation(event.x, event.y)
        if (action == MotionEvent.ACTION_HOVER_MOVE || forceHover) dispatchGenericMotionEvent(copy) else dispatchTouchEvent(copy)
        copy.recycle()
    }

    fun sendHoverExitEvent(event: MotionEvent) {
        dispatchGenericMotionEvent(event)
    }
}

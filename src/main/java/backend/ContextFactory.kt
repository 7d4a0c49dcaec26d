package backend

import android.content.Context
import timing.TimeSource

/** What a transport backend needs: the app context and its two clocks. */
class ContextFactory(@JvmField val context: Context, @JvmField val wallClock: TimeSource, @JvmField val monotonicClock: TimeSource)

package analytics

import android.content.Context
import app.helpers.AppUtilsKt

object EventLogger {
    /** Logs an analytics event (see AppUtilsKt.logEvent). */
    @JvmStatic
    fun logEvent(context: Context, name: String, vararg values: String) = AppUtilsKt.logEvent(context, name, *values)
}

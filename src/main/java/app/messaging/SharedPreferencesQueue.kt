package app.messaging

import android.content.SharedPreferences
import java.util.ArrayDeque

/** A queue of strings kept in [sharedPreferences] under [queueName], items ending in [itemSeparator]. */
class SharedPreferencesQueue(
    @JvmField val sharedPreferences: SharedPreferences,
    @JvmField val queueName: String,
    @JvmField val itemSeparator: String,
) {
    @JvmField
    val deque = ArrayDeque<String>()
}

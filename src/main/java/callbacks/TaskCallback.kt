package callbacks

import android.content.Context
import android.util.Log
import app.helpers.AppUtilsKt
import app.review.ReviewCallback
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Shared result callback; [kind] selects the role. Kind 13: the splash's remote-config
 * fetch-and-activate finished. Kind 29: the Adapty profile arrived at the splash ([owner] is the
 * splash); its "premium" access level becomes the stored premium state. Kind 27: the home
 * screen's junk scan (JunkScanner) asks for the junk total it has just stored.
 */
class TaskCallback(private val owner: Any?, private val kind: Int) :
    OnCompleteListener<Boolean>, ResultCallback<AdaptyProfile>, ReviewCallback {

    constructor(kind: Int) : this(null, kind)

    override fun onComplete(task: Task<Boolean>) {
        when (kind) {
            13 -> if (task.isSuccessful) {
                Log.d("RemoteConfig", "Config params updated: ${task.result}")
            } else {
                Log.d("RemoteConfig", "Fetch failed, in-app defaults stay in use")
            }
        }
    }

    override fun onResult(result: AdaptyResult<AdaptyProfile>) {
        when (kind) {
            29 -> if (result is AdaptyResult.Success) {
                // A failed profile request leaves the stored state as it was.
                val premium = result.value.accessLevels["premium"]?.isActive == true
                AppUtilsKt.setPremium(owner as Context, premium)
            }
        }
    }

    override fun getJunkSizeMain(context: Context): Long {
        return when (kind) {
            27 -> prefs.PrefsManager.getInstance(context).getLong("totalJunkSizeMain")
            else -> 0L
        }
    }
}

package aftercall

import androidx.activity.result.ActivityResultCallback
import com.milavia.aftercall.presentation.main.ACMainActivity

/** Result of one permission request of the after-call screen. */
class PermissionResultCallback(private val activity: ACMainActivity) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        activity.onPermissionResult(result)
    }
}

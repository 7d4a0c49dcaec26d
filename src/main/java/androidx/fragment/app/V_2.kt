package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * One ActivityResultContract class for several contracts, picked by kind: 1 requests runtime
 * permissions (Array<String> in, Map<String, Boolean> out), any other kind starts an activity for
 * its result (Intent in, ActivityResult out).
 */
class V_2(private val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val permissions = ActivityResultContracts.RequestMultiplePermissions()
    private val activityResult = ActivityResultContracts.StartActivityForResult()

    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        1 -> permissions.createIntent(context, input as Array<String>)
        else -> activityResult.createIntent(context, input as Intent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        when (kind) {
            1 -> permissions.getSynchronousResult(context, input as Array<String>)
                ?.let { SynchronousResult(it.value) }
            else -> null
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        1 -> permissions.parseResult(resultCode, intent)
        else -> activityResult.parseResult(resultCode, intent)
    }
}

package aftercall

import E6.ActivityMainBinding
import android.view.View
import com.milavia.aftercall.presentation.main.ACMainActivity

/** The after-call screen's buttons: kind 0 closes the screen, kind 1 calls the number back. */
class AfterCallClickListener(
    private val activity: ACMainActivity,
    @Suppress("unused") private val binding: ActivityMainBinding,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.callBack()
        }
    }
}

package tabs

import androidx.annotation.DrawableRes
import com.milavia.aftercall.R

/** The after-call screen's tabs, in pager order. */
enum class MainTab(@DrawableRes val iconRes: Int) {
    HOME(R.drawable.ac_ic_tab_home),
    MESSAGES(R.drawable.ac_ic_tab_messages),
    REMINDERS(R.drawable.ac_ic_tab_reminders),
    MORE(R.drawable.ac_ic_tab_more),
}

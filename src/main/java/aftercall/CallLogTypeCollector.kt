package aftercall

import com.milavia.aftercall.presentation.main.ACMainActivity

/** Shows the call's status text (incoming, missed...) while the screen is started. */
internal class CallLogTypeCollector(private val activity: ACMainActivity) {

    suspend fun run() {
        activity.contactViewModel.subtitle.collect { subtitle ->
            activity.binding.callContent.statusText.text = subtitle
        }
    }
}

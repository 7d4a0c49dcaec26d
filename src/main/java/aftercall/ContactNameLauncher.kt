package aftercall

import com.milavia.aftercall.presentation.main.ACMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows the caller's name (or number) as the view model resolves it. */
internal class ContactNameLauncher(
    private val activity: ACMainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.contactViewModel.name.collect { name ->
            activity.binding.callContent.nameText.text = name
        }
    }
}

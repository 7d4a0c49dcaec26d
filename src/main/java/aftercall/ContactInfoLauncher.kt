/*
 * Collects contactState for as long as the calling scope lives, updating the photo on every
 * emitted contact. The pager adapter and tab mediator are built only while the pager has no
 * adapter, which is only on the first emission.
 */
package aftercall

import android.net.Uri
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.milavia.aftercall.presentation.main.ACMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Collects the caller's contact: the tabs are built on the first value, and the contact's photo
 * is shown when it has one.
 */
internal class ContactInfoLauncher(
    private val activity: ACMainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.contactViewModel
        viewModel.contactState.collect { contact ->
            val binding = activity.binding
            // The tabs keep the first contact's id and the call's number; contacts emitted later
            // do not rebuild them.
            if (binding.pager.adapter == null) {
                binding.pager.adapter = FragmentTabAdapter(activity, contact?.contactIdSimple, viewModel.callLog?.phoneNumber)
                TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
                    ACMainActivity.configureTab(tab, tabs.MainTab.entries[position])
                }.attach()
            }
            // Prefers the thumbnail. Either a null contact or no photo URI leaves photo null and
            // hides the view.
            val photo = contact?.contactPhotoThumbUri ?: contact?.contactPhotoUri
            binding.callContent.contactPhoto.apply {
                // With no photo the image is not cleared, only hidden, so a previous photo stays
                // set on the view.
                if (photo != null) setImageURI(Uri.parse(photo))
                visibility = if (photo != null) View.VISIBLE else View.GONE
            }
        }
    }
}

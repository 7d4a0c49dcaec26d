/*
 * Binds the after-call screen in two levels. bind first finds the header, banner and close-row
 * group views under the root, then looks up each group's children only beneath that group and
 * wraps them in CallContent, BannerItem and ActionItem. The tabs and pager are found directly
 * under the root. Any view that cannot be found stops binding with a NullPointerException naming
 * its resource, and the root must be a ConstraintLayout.
 */
package E6

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.milavia.aftercall.R

/** View binding of the after-call screen, layout/activity_main.xml. */
class ActivityMainBinding(
    private val rootView: ConstraintLayout,
    val callContent: CallContent,
    val bannerItem: BannerItem,
    val actionItem: ActionItem,
    val tabs: TabLayout,
    val pager: ViewPager2,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** The ad slot, under the name the ad listeners use. */
    val adItem: BannerItem get() = bannerItem

    /** The header: the call's status, the caller and the call-back and open-app actions. */
    class CallContent(
        val rootLayout: View,
        val statusIcon: ImageView,
        val statusText: TextView,
        val nameText: TextView,
        val durationText: TextView,
        val contactPhoto: ImageView,
        val backIcon: View,
        val actionsLayout: View,
    )

    /** The ad slot: the container an ad is put in and the loader shown until then. */
    class BannerItem(val bannerLayout: View, val bannerFrame: FrameLayout, val loadingView: ProgressBar) {
        /**
         * Another name for bannerLayout; both return the same view.
         */
        val adLayout: View get() = bannerLayout
    }

    /** The close button row. */
    class ActionItem(val root: View, val d: AppCompatButton)

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityMainBinding {
            // T is inferred from the parameter type each result is passed to, so this one helper
            // serves every field; the error names the id through the resources of the view
            // searched.
            fun <T : View> find(root: View, id: Int): T =
                ViewBindings.findChildViewById<T>(root, id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

            // Each group view is bound before its children because the child searches are scoped
            // to that group, so a view with the same id outside the group is not picked up.
            val header = find<View>(view, R.id.ac_call_content)
            val callContent = CallContent(
                header,
                find(header, R.id.ac_status_icon),
                find(header, R.id.ac_status_text),
                find(header, R.id.ac_name_text),
                find(header, R.id.ac_duration_text),
                find(header, R.id.ac_contact_photo),
                find(header, R.id.ac_back_icon),
                find(header, R.id.ac_actions_layout),
            )
            val banner = find<View>(view, R.id.ac_banner_layout)
            val bannerItem = BannerItem(banner, find(banner, R.id.ac_banner_frame), find(banner, R.id.ac_ad_loading))
            val action = find<View>(view, R.id.ac_action_item)
            val actionItem = ActionItem(action, find(action, R.id.ac_close_button))
            // The root is cast unchecked, so bind must receive the layout's root view.
            return ActivityMainBinding(view as ConstraintLayout, callContent, bannerItem, actionItem, find(view, R.id.ac_tabs), find(view, R.id.ac_pager))
        }
    }
}

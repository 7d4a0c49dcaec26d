/*
 * Keeps the intro pager's Next button label in step with the selected page. Only page selection
 * changes anything, and the scroll callbacks do nothing.
 */
package ma

import androidx.viewpager.widget.ViewPager
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.intro.InstructionActivity2

/** Intro pager listener: on the last slide the Next button reads "Get started". */
class PageChangeListener(private val activity: InstructionActivity2) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // With no adapter the count is 0, so lastPage is -1 and every position shows "Get
        // started".
        val lastPage = (activity.binding.viewPager.adapter?.count ?: 0) - 1
        activity.binding.nextButton.setText(
            if (position >= lastPage) R.string.intro_get_started else R.string.intro_next
        )
    }

    override fun onPageScrollStateChanged(state: Int) {}
}

package widget

/** Told of page changes of a pager. */
interface PageListener {
    fun onPageSelected(position: Int)

    fun onPageScrolled(position: Int, offset: Float)

    fun onScrollStateChanged(state: Int)
}

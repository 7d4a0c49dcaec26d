package fallback

import androidx.fragment.app.Fragment

/** The tab shown where the host app gives no fragment of its own: empty. */
class DefaultTabFragment : Fragment()

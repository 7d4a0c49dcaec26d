package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view comes from a view binding: [inflateBinding] makes it, then [setupViews],
 * [bindListeners] and [observeState] run in that order once the view exists.
 */
abstract class BindingFragment<VB : ViewBinding> : Fragment() {

    private var currentBinding: VB? = null

    /** The view's binding, between onCreateView and onDestroyView. */
    val binding: VB
        get() = checkNotNull(currentBinding) { "binding used outside the fragment's view lifecycle" }

    abstract fun inflateBinding(): VB

    open fun setupViews() {}

    open fun bindListeners() {}

    open fun observeState() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding().also { currentBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindListeners()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}

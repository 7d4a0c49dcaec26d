/*
 * Returns one view-model piece of the host's activity, chosen by kind: 0 gives the store, 1 the
 * creation extras, and any other value the factory.
 */
package app.paywall

class ActivityViewModelProvider(
    private val fragment: PaywallHost,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}

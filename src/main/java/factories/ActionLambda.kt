package factories

/**
 * Lambdas without captured state, told apart by kind. Kind 12 is the lazy value MainActivity
 * forces in onCreate; it holds nothing of its own, so it gives Unit.
 * Kind 9 is the battery dashboard's interstitial click callback, which has nothing to do.
 */
class ActionLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}

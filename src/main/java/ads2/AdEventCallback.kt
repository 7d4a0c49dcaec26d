package ads2

/**
 * An ad event (kind 0 native click, 1 native impression, 2 interstitial dismissed, 3 interstitial
 * clicked, 4 interstitial failed) handed on to the screen's callback, when it gave one.
 */
class AdEventCallback(val callback: (() -> Any?)?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        callback?.invoke()
        return Unit
    }
}

/*
 * Holds FLAG, a shared key object whose value is "Flag".
 */
package app.semantics

object SemanticsKeys {
    @JvmField
    val FLAG: Any = "Flag"
}

/*
 * Exposes the lifecycle library's empty CreationExtras as a static field that Java can read.
 */
package extras

object EmptyExtrasBundle {
    @JvmField
    val instance: androidx.lifecycle.viewmodel.CreationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
}

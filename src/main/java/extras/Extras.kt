package extras

typealias ExtrasBundle = androidx.lifecycle.viewmodel.CreationExtras

object EmptyExtrasBundle {
    @JvmField
    val instance: ExtrasBundle = androidx.lifecycle.viewmodel.CreationExtras.Empty
}

package providers

/** Makes its value on the first [get]. */
class LazyProvider(private val create: () -> Any) {
    private val value by lazy(create)

    fun get(): Any = value
}

package inject

/** Supplies a new instance on each [get]. */
interface InstanceProvider {
    fun get(): Any
}

/** Holds a value handed to a provider, such as the app context. */
class ValueHolder(@JvmField val value: Any?)

typealias InstanceHolder = ValueHolder

/** Supplies a value; implementers override one of the two names, each forwards to the other. */
interface ValueProvider {
    fun get(): Any = createHolder()

    fun createHolder(): Any = get()
}

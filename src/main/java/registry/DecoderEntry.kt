package registry

/** A decoder registered from [dataClass] to [resourceClass]. */
class DecoderEntry(@JvmField val dataClass: Class<*>, @JvmField val resourceClass: Class<*>, @JvmField val decoder: Any?)

package schema

/** Describes a serializable type by name. */
class TypeDescriptor(@JvmField val serialName: String)

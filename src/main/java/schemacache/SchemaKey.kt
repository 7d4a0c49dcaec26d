package schemacache

/** A key of values cached per type descriptor. */
class SchemaKey(@JvmField val name: String)

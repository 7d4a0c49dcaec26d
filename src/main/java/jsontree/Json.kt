package jsontree

/** A JSON value. */
open class JsonValue

/** A JSON object: its members by name, in order. */
class JsonMap(@JvmField val content: Map<String, JsonValue>) : JsonValue()

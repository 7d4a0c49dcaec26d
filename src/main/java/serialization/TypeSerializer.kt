package serialization

/** Turns values of one type into a stored form and back. */
interface TypeSerializer {
    fun serialize(value: Any?): String

    fun deserialize(text: String): Any?
}

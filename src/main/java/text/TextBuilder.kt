/*
 * Appends two values to the given builder and returns all of its content.
 */
package text

object TextBuilder {
    @JvmStatic
    fun build(builder: StringBuilder, a: Any?, b: Any?): String = builder.append(a).append(b).toString()
}

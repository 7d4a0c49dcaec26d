/*
 * Makes an empty StringBuilder, or joins two strings into one.
 */
package textutil

object StringBuilders {
    @JvmStatic
    fun create(): StringBuilder = StringBuilder()

    @JvmStatic
    fun concat(a: String, b: String): String = a + b
}

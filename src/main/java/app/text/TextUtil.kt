/*
 * Joins three strings; a null middle part appears as "null".
 */
package app.text

object TextUtil {
    @JvmStatic
    fun concat(a: String, b: String?, c: String): String = a + b + c
}

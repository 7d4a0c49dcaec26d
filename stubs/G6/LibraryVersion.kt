// Stand-in for minified Firebase platform-info types: d_2 reads a library's version from a
// Context, a_2 is a library name with its version.
package G6

import android.content.Context

fun interface d_2 {
    fun b(context: Context): String
}

class a_2(@JvmField val a: String, @JvmField val b: String)

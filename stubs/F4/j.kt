// Stand-in for a minified Firebase datatransport type: a transport context (backend, extras and
// priority c); b() gives the same context at another priority.
package F4

class j(@JvmField val backend: String, @JvmField val c: C4.d_2) {
    fun b(priority: C4.d_2): j = j(backend, priority)
}

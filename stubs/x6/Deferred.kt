// Stand-in for minified Firebase inject types: b_2 provides an instance, a_2 is told once a
// provider is available.
package x6

interface b_2 {
    fun get(): Any?
}

interface a_2 {
    fun d(provider: b_2)
}

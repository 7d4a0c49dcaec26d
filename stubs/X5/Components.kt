// Stand-in for minified Firebase components types (the app's minified names; the served firebase-components has no such class):
// e_2 is a component factory, b_2 a component holding its factory.
package X5

interface e_2 {
    fun c(container: I5.p_2): Any?
}

class b_2(@JvmField val f: e_2)

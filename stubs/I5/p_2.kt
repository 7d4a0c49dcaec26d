// Stand-in for a minified Firebase components type: the container a component factory asks for
// the instances it depends on.
package I5

interface p_2 {
    fun a(type: Class<*>): Any?
}

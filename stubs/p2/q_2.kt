// Stand-in for a minified androidx.transition type: a running transition that can be cancelled.
package p2

interface q_2 {
    fun cancel()
}

package R8

/**
 * An entry of a [V_2] heap: [c] is its slot in the heap's array (-1 when outside), and [d] records
 * the heap that holds it.
 */
abstract class U_2 : Comparable<U_2> {
    @JvmField
    var c: Int = -1

    @JvmField
    var heap: V_2? = null

    open fun d(heap: V_2?) {
        this.heap = heap
    }
}

/*
 * Ignores its Throwable argument and passes waiter.c to owner.g; any kind other than 0 first
 * stores waiter.c through d_2.h.
 */
package Z8

class b_2(
    private val owner: d_2, private val waiter: c_2,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                owner.g(waiter.c)
            }

            else -> {
                d_2.h.set(owner, waiter.c)
                owner.g(waiter.c)
            }
        }

    }

}

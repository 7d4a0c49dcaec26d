package R8

import app.heap.BinaryHeap

/** A heap of [U_2] entries. */
open class V_2 : BinaryHeap()

package R8

typealias C_2 = kotlinx.coroutines.CoroutineScope

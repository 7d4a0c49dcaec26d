package g6

/** The simple class name of the receiver, used as a log tag. */
fun Any?.getTag(): String = this?.javaClass?.simpleName ?: "null"

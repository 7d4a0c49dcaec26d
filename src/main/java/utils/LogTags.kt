package utils

// Log tags: the simple class name of the object that logs.

fun Any?.tagFor(): String = this?.javaClass?.simpleName ?: "null"

fun tagOf(source: Any?): String = source?.javaClass?.simpleName ?: "null"

fun Any?.findContext(): String = this?.javaClass?.simpleName ?: "null"

package json

typealias ObjectFactory = com.google.gson.internal.ObjectConstructor<Any>

typealias TypeConstructionException = com.google.gson.JsonIOException

/** Supplies objects on request. */
interface ObjectSupplier

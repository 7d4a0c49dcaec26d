package json

/** Supplies objects on request. */
interface ObjectSupplier

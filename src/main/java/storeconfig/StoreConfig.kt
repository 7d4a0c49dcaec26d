package storeconfig

/** Limits of an event store. */
class StoreConfig(@JvmField val maxStorageBytes: Long, @JvmField val maxAgeMillis: Long)

package storage

import storeconfig.StoreConfig
import timing.TimeSource

/** An event store with its [config] and clock. */
class StoreHolder(@JvmField val config: StoreConfig, @JvmField val time: TimeSource)

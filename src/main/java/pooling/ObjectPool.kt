package pooling

typealias ObjectPool = androidx.core.util.Pools.Pool<Any>

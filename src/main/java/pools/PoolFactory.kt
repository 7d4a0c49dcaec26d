package pools

typealias PoolFactory = com.bumptech.glide.util.pool.FactoryPools

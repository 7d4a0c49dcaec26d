package cache

/** Named by the bind option KoinModuleBlock (9), which no definition uses. */
interface CacheHelper

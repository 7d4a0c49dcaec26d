/*
 * Lets models.CacheItem be named CacheItem inside app.helpers without an import.
 */
package app.helpers

typealias CacheItem = models.CacheItem

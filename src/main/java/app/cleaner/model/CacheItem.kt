/*
 * Gives this package the name CacheItem for models.CacheItem; both are one type.
 */
package app.cleaner.model

typealias CacheItem = models.CacheItem

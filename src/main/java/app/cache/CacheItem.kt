/*
 * Lets this package use the name CacheItem for models.CacheItem; it adds no new type.
 */
package app.cache

typealias CacheItem = models.CacheItem

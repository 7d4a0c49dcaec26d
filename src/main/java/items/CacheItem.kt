/*
 * items.CacheItem is models.CacheItem itself, so values pass freely between both names.
 */
package items

typealias CacheItem = models.CacheItem

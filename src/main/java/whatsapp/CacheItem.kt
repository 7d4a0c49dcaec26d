/*
 * Lets whatsapp code use models.CacheItem under the name CacheItem.
 */
package whatsapp

typealias CacheItem = models.CacheItem

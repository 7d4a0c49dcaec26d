/*
 * Gives app.whatsapp code models.CacheItem under its own package; it is one type.
 */
package app.whatsapp

typealias CacheItem = models.CacheItem

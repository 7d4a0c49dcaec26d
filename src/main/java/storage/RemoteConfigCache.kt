/*
 * Lets package storage use config.RemoteConfigCache under this name.
 */
package storage

typealias RemoteConfigCache = config.RemoteConfigCache

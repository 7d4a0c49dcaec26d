/*
 * Lets code refer to config.RemoteConfig under the name H6.RemoteConfig.
 */
package H6

typealias RemoteConfig = config.RemoteConfig

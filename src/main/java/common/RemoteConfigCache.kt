/*
 * Lets common code use config.RemoteConfigCache under its short name.
 */
package common

typealias RemoteConfigCache = config.RemoteConfigCache

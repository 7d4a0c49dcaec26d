/*
 * BackoffFactory is another name for this package's RemoteConfig object.
 */
package config

typealias BackoffFactory = RemoteConfig

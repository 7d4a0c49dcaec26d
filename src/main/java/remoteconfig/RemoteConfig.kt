/*
 * Lets code in package remoteconfig name config.RemoteConfig as RemoteConfig.
 */
package remoteconfig

typealias RemoteConfig = config.RemoteConfig

/*
 * Makes dispatchers.DispatcherProvider available in app.services under this name.
 */
package app.services

typealias DispatcherProvider = dispatchers.DispatcherProvider

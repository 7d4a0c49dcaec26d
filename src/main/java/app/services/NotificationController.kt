/*
 * Makes repository.NotificationController available in app.services under this name.
 */
package app.services

typealias NotificationController = repository.NotificationController

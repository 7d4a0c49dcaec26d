/*
 * Lets package storage use repository.NotificationController under this name.
 */
package storage

typealias NotificationController = repository.NotificationController

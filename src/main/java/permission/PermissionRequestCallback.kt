/*
 * Names app.notification.SharedStateHolder PermissionRequestCallback within the permission
 * package.
 */
package permission

typealias PermissionRequestCallback = app.notification.SharedStateHolder

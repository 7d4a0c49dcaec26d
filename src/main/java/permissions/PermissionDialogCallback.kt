package permissions

/** The "permission required" dialog's buttons (kind 24: open the app's settings page). */
typealias PermissionDialogCallback = app.notification.SharedStateHolder

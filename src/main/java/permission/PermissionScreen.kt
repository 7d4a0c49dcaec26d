package permission

/** The manage-permissions screen, as the settings dialog's handler names it. */
typealias PermissionScreen = app.battery.PermissionFragment

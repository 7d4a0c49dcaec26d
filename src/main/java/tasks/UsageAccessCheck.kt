/*
 * Lets package tasks name app.ui.handlers.BatteryPermissionRunnable as UsageAccessCheck.
 */
package tasks

typealias UsageAccessCheck = app.ui.handlers.BatteryPermissionRunnable

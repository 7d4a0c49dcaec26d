/*
 * Lets code refer to app.domain.PreferenceKey under the name V7.DelayedPermissionCheck.
 */
package V7

typealias DelayedPermissionCheck = app.domain.PreferenceKey

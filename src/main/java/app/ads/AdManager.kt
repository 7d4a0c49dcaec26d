/*
 * Lets code in this package call admanager.AdManager simply AdManager.
 */
package app.ads

typealias AdManager = admanager.AdManager

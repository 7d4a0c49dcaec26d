/*
 * Makes admanager.AdManager usable from package ads as AdManager, unchanged.
 */
package ads

typealias AdManager = admanager.AdManager

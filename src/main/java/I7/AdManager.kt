/*
 * Lets code refer to admanager.AdManager under the name I7.AdManager.
 */
package I7

typealias AdManager = admanager.AdManager

/*
 * Lets code in this package call utils.AdUtils simply AdUtils.
 */
package app.ads

typealias AdUtils = utils.AdUtils

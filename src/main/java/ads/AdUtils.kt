/*
 * Makes utils.AdUtils usable from package ads as AdUtils, unchanged.
 */
package ads

typealias AdUtils = utils.AdUtils

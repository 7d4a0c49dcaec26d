/*
 * Lets code in app.util use utils.AdUtils as the same type, with no conversion.
 */
package app.util

typealias AdUtils = utils.AdUtils

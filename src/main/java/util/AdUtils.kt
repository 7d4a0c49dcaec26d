/*
 * Lets util callers use the utils AdUtils object under the name AdUtils.
 */
package util

typealias AdUtils = utils.AdUtils

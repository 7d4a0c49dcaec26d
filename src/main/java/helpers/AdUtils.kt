/*
 * helpers.AdUtils is utils.AdUtils under a second package name, with no new type.
 */
package helpers

typealias AdUtils = utils.AdUtils

/*
 * Gives adunit.LoadedAd a second name in this package; both names denote one class.
 */
package adunits

typealias LoadedAd = adunit.LoadedAd

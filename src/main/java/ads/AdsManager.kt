/*
 * Makes ads2.NativeAdManager usable from package ads under the name AdsManager.
 */
package ads

typealias AdsManager = ads2.NativeAdManager

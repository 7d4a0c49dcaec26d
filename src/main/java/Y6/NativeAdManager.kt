/*
 * Lets code refer to ads2.NativeAdManager under the name Y6.NativeAdManager.
 */
package Y6

typealias NativeAdManager = ads2.NativeAdManager

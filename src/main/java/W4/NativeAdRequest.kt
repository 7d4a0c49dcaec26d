/*
 * Lets code refer to adrequest.NativeAdRequest under the name W4.NativeAdRequest.
 */
package W4

typealias NativeAdRequest = adrequest.NativeAdRequest

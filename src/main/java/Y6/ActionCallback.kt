/*
 * Lets code refer to ads2.ActionCallback under the name Y6.ActionCallback.
 */
package Y6

typealias ActionCallback = ads2.ActionCallback

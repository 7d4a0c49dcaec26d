/*
 * Lets PaywallHost be used under the name PaywallFragment; both denote one fragment class.
 */
package app.paywall

typealias PaywallFragment = PaywallHost

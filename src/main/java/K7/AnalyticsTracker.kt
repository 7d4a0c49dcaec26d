/*
 * Lets code refer to app.analytics.AnalyticsTracker under the name K7.AnalyticsTracker.
 */
package K7

typealias AnalyticsTracker = app.analytics.AnalyticsTracker

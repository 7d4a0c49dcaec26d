/*
 * Makes app.analytics.AnalyticsTracker usable from package analytics as AnalyticsTracker.
 */
package analytics

typealias AnalyticsTracker = app.analytics.AnalyticsTracker

package app.analytics

/** Analytics of the after-call module. */
interface AnalyticsTracker {
    fun sendAnalytics()
}

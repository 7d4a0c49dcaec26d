package rating

/** The rating dialogs' star listeners (kinds 16 and 17) are branches of app.ads.DelayedRecheck. */
typealias RatingChangeListener = app.ads.DelayedRecheck

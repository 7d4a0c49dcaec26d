package tasks

/** The result a consent-gated ad load completes with. */
class LoadedAd

package consent

/** The consent state a consent-gated ad load waits on (see NativeAdLoadCallback.onComplete). */
class AdConsentState

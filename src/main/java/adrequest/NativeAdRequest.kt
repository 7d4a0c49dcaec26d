package adrequest

/** Who asked for an after-call native ad ([activity]) and whether its loader view is to hide. */
class NativeAdRequest(@JvmField val activity: Any, @JvmField val hideLoader: Boolean)

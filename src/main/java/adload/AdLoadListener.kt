package adload

/** Told when a requested ad has loaded. */
interface AdLoadListener {
    fun onAdLoaded()
}

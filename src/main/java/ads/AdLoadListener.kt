package ads

/** Told when an ad it waits for has loaded. */
interface AdLoadListener {
    fun onAdLoaded()
}

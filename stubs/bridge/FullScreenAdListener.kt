// Stand-in for the listener of a mediation adapter's full-screen ad (the network adapters are not
// served here): the events FullScreenCallbackAdapter types 3 to 8 hand on.
package bridge

interface FullScreenAdListener {
    fun onAdClicked()
    fun onAdClosed()
    fun onAdFailedToShow(code: Int, message: String)
    fun onAdImpression()
    fun onAdOpened()
}

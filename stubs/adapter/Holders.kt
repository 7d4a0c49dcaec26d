// Stand-in for mediation adapter holders (the network adapters are not served here): an
// interstitial and a rewarded ad, each with the listener its full-screen events go to.
package adapter

import bridge.FullScreenAdListener

class InterstitialAdHolder(@JvmField val listener: FullScreenAdListener)

class RewardedAdHolder(@JvmField val listener: FullScreenAdListener)

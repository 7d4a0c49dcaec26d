// Stand-in for mediation adapter holders (the network adapters are not served here): a banner and
// an ad-loader ad, each with the listener its full-screen events go to.
package bridge

class BannerAdHolder(@JvmField val listener: FullScreenAdListener)

class AdLoaderHolder(@JvmField val listener: FullScreenAdListener)

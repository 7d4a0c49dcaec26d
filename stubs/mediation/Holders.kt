// Stand-in for mediation adapter holders (the network adapters are not served here): a splash and
// an exit ad, each with the listener its full-screen events go to.
package mediation

import bridge.FullScreenAdListener

class SplashAdHolder(@JvmField val listener: FullScreenAdListener)

class ExitAdHolder(@JvmField val listener: FullScreenAdListener)

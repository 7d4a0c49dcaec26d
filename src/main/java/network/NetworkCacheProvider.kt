package network

import android.content.Context

/** Gives the network animation cache its app context. */
class NetworkCacheProvider(@JvmField val appContext: Context)

// Stand-in for minified Firebase Remote Config exceptions (the app's minified names; the served firebase-config has no such classes): e_2 a fetch that was
// throttled, f_2 an error the Remote Config server reported.
package H6

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class e_2(message: String) : FirebaseRemoteConfigException(message)

class f_2(@JvmField val code: Int, message: String?, @JvmField val kind: Int) :
    FirebaseRemoteConfigException(message ?: "Remote Config server error $code")

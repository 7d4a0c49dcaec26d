package profile

import java.io.Serializable

/** Told the outcome of a profile install. */
interface ResultListener {
    fun onResult(code: Int, data: Serializable?)

    fun onProfileCompressed()
}

/*
 * initialize reuses the running global container or starts one with the application context. It
 * loads the four app modules into it and sets ready. Later calls return at once while ready is set
 * and a container is held.
 */
package adsupport

import android.content.Context
import modules.AppModules
import registry.GlobalContainer
import setup.ContainerSetup

/** Makes sure the app's Koin container runs with its four modules, once per process. */
object AdUtils {
    @JvmField
    var ready: Boolean = false
    @JvmField
    var adsInstance: GlobalContainer.Container? = null

    @JvmStatic
    fun initialize(context: Context) {
        if (ready && adsInstance != null) return
        val container = GlobalContainer.current
            ?: GlobalContainer.start(ContainerSetup(context.applicationContext, 1))
        adsInstance = container
        container.loadModules(AppModules.firstModule, AppModules.secondModule, AppModules.thirdModule, AppModules.fourthModule)
        ready = true
    }
}

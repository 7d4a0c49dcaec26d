package di

import android.content.Context
import modules.AppModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * The after-call module's access to Koin. The app starts Koin in MainApplication with the same
 * modules, so this only starts it when a component runs before that happened.
 */
object KoinHelper {

    val isStarted: Boolean
        get() = GlobalContext.getOrNull() != null

    val koin: Koin
        get() = GlobalContext.get()

    @Synchronized
    fun start(context: Context) {
        if (isStarted) return
        startKoin {
            androidContext(context.applicationContext)
            modules(AppModules.firstModule, AppModules.secondModule, AppModules.thirdModule, AppModules.fourthModule)
        }
    }
}

package registry

import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

/** The app-wide Koin container (Koin's GlobalContext). */
object GlobalContainer {
    /** The running container, or null before Koin has been started. */
    val current: Container?
        get() = GlobalContext.getOrNull()?.let { Container(it) }

    fun start(setup: KoinAppDeclaration): Container = Container(startKoin(setup).koin)

    class Container(val koin: Koin) {
        fun loadModules(vararg modules: Module) = koin.loadModules(modules.toList())
    }
}

package modules

import app.di.KoinModuleBlock
import app.di.ModuleLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's four Koin modules over the module bodies in app.di: the after-call core
 * (ModuleLambda 17), the after-call contact sources (28), the call-record singletons (29, an id
 * without a branch of its own), and the after-call repositories and view models with the app's
 * prefs, battery and cleaner definitions (KoinModuleBlock 0, 1, 2, 5, 7, 8).
 */
object AppModules {
    val firstModule: Module = module(moduleDeclaration = ModuleLambda(17))
    val secondModule: Module = module(moduleDeclaration = ModuleLambda(28))
    val thirdModule: Module = module(moduleDeclaration = ModuleLambda(29))
    val fourthModule: Module = module {
        for (id in intArrayOf(0, 1, 2, 5, 7, 8)) KoinModuleBlock(id).invoke(this)
    }
}

package setup

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/** The Koin start-up block; kind 1 hands Koin the application context. */
class ContainerSetup(private val context: Context, private val kind: Int) : (KoinApplication) -> Unit {
    override fun invoke(app: KoinApplication) {
        when (kind) {
            1 -> app.androidContext(context)
        }
    }
}

package app.di

import app.logging.AppLogger
import org.koin.core.component.KoinComponent

/** Lazy Koin lookups for a component; kind 1 resolves the after-call logger. */
class LazyServiceFactory(private val component: KoinComponent, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        1 -> component.getKoin().get<AppLogger>()
        else -> throw IllegalArgumentException("no lazy service $kind")
    }
}

/*
 * Wraps a ViewModelProvider so a view model can be fetched by key and Kotlin class. The store
 * returns the model already kept under that key, and otherwise the factory makes one with the
 * given extras.
 */
package models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Gets view models from [store], made by [factory] when missing. */
class ModelProvider(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider(store, factory, extras)

    fun getModel(key: String, modelClass: KClass<*>): ViewModel {
        @Suppress("UNCHECKED_CAST")
        return provider.get(key, modelClass.java as Class<ViewModel>)
    }
}

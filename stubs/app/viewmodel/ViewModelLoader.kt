// ViewModelLoader is lifecycle's ViewModelProvider: getViewModel(class, key) = get(key, class).
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelLoader(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider(store, factory, extras)

    @Suppress("UNCHECKED_CAST")
    fun getViewModel(modelClass: KClass<*>, key: String): ViewModel =
        provider.get(key, (modelClass as KClass<ViewModel>).java)
}

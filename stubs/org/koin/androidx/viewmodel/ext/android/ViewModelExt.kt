// Stand-in for koin-android's org.koin.androidx.viewmodel.ext.android.getViewModel: the owner's (activity's or
// fragment's) ViewModelStore keeps one instance per class and qualifier, made by the real Koin on first use.
package org.koin.androidx.viewmodel.ext.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

fun <T : ViewModel> ViewModelStoreOwner.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): T {
    val key = "koin:" + (qualifier?.value ?: "") + ":" + clazz.java.name
    @Suppress("UNCHECKED_CAST")
    (viewModelStore[key] as T?)?.let { return it }
    return GlobalContext.get().get<T>(clazz, qualifier, parameters).also { viewModelStore.put(key, it) }
}

inline fun <reified T : ViewModel> ViewModelStoreOwner.getViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getViewModel(T::class, qualifier, parameters)

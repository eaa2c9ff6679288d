/*
 * Builds a new ViewModel by reflection on each call; a class without a no-argument constructor
 * throws NoSuchMethodException.
 */
package core.viewmodel.ui.util.viewmodel.util

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

object ViewModelHelper {
    /** 为页面创建 ViewModel（本应用的 ViewModel 无构造参数，qualifier/parameters 未用） */
    fun <T : ViewModel> obtain(owner: Any, clazz: KClass<T>, qualifier: Any?, parameters: Any?): T =
        clazz.java.getDeclaredConstructor().newInstance()
}

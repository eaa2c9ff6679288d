/*
 * Gives ViewModels a launch shortcut that runs a suspend block in viewModelScope, which is
 * cancelled when the ViewModel is cleared.
 */
package com.forecast.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch { block() }
}

/*
 * Extends initAll so the view model is created and observers are registered before initData and
 * initView run. Reading viewModel before this throws, since mViewModel is lateinit.
 */
package com.weather.ui.base

import android.os.Bundle
import com.forecast.common.viewmodel.BaseViewModel

abstract class BaseVmActivity<VM : BaseViewModel> : BaseActivity() {
    private val viewMap = mutableMapOf<String, Any?>()
    abstract fun createViewModel(): VM

    lateinit var mViewModel: VM
    val viewModel: VM get() = mViewModel
    override fun initAll(savedInstanceState: Bundle?) {
        mViewModel = createViewModel()
        initObserver()
        super.initAll(savedInstanceState)
    }

    abstract fun initObserver()
}

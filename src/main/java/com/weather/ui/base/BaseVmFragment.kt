/*
 * Fragment version of BaseVmActivity. loadData creates the view model and calls initObserver
 * before the base setup chain. createViewModel is therefore called again each time a recreated
 * view loads.
 */
package com.weather.ui.base

import android.view.View
import com.forecast.common.viewmodel.BaseViewModel

abstract class BaseVmFragment<VM : BaseViewModel> : BaseFragment() {
    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()
    lateinit var mViewModel: VM
    val viewModel: VM get() = mViewModel
    abstract fun createViewModel(): VM

    override fun loadData() {
        mViewModel = createViewModel()
        initObserver()
        super.loadData()
    }

    /**
     * clearViews runs once from the base onDestroyView and again here, and clearing an already
     * empty map has no effect.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
    abstract fun initObserver()
    override fun clearViews() {
        cachedViews.clear()
    }
}

/*
 * Base for fragments that delays setup until the first onResume after each view is created.
 * loadData runs initData, observerViewModels, initExtras and initView in that order. onDestroyView
 * clears the flag, so a recreated view loads again.
 */
package com.weather.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment :Fragment() {
    private var isLoaded: Boolean =false // 标志，用于判断数据是否已加载
    private val viewCache = mutableMapOf<Int, View>() // 缓存视图

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    open fun initView() {}
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the next view needs
        // a fresh loadData.
        isLoaded =false
        clearViews()
        clearViewCache()
    }
    override fun onResume() {
        super.onResume()
        // This guard stops a return from pause from running setup again.
        if (!isLoaded) {
            isLoaded = true
            loadData()
        }
    }

    open fun loadData() {
        initData()
        observerViewModels()
        initExtras()
        initView()
    }
    open fun initData() {}
    open fun observerViewModels() {}
    open fun clearViewCache() {}
    open fun clearViews() {
        viewCache.clear() // 清除缓存的视图
    }
    open fun initExtras() {}
    abstract fun getLayoutId(): Int
}

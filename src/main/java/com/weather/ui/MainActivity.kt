/*
 * Hosts four tab pages as fragments in fl_main, tagged page0 to page3 by index, so that a
 * recreated activity takes back the fragments the manager restored instead of adding copies.
 * initView adds any page not yet added, hides all of them and shows the first. Each tab click then
 * hides every page and shows the one at the tab's index. The settings tab starts
 * AgreementsActivity, and back opens an ExitDialog that finishes the activity only through its
 * quit callback.
 */
package com.weather.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.dialog.exit.ExitDialog
import com.app.main.ui.AgreementsActivity
import com.calvatia.ui.MulCallSettingFragment
import com.dorlatix.mviehxas.citymanage.ForecastContainerFragment
import com.th.weather.windtrace.R
import com.th.weather.windtrace.dustbin.DustbinFragment
import com.weather.ui.base.BaseActivity
import com.weather.ui.cloud.CloudFragment

// 主页：底部标签切换天气（带城市侧滑菜单）、云图、回收站、模拟来电四页，设置页另开
class MainActivity : BaseActivity() {
    // After a recreation the fragment manager has restored the pages: take those, by their tags, rather than new ones
    private val pages by lazy {
        listOf(::ForecastContainerFragment, ::CloudFragment, ::DustbinFragment, ::MulCallSettingFragment)
            .mapIndexed { i, page -> supportFragmentManager.findFragmentByTag("page$i") ?: page() }
    }
    /**
     * Parallel to pages: the tab at index i shows pages[i], so both lists must keep the same order
     * and length.
     */
    private val tabs = intArrayOf(R.id.tab_weather, R.id.tab_cloud, R.id.tab_dustbin, R.id.tab_call)

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView() {
        val transaction = supportFragmentManager.beginTransaction()
        // A page already added is only hidden, because adding it again under the same tag would
        // put a second copy in the container.
        pages.forEachIndexed { i, it -> (if (it.isAdded) transaction else transaction.add(R.id.fl_main, it, "page$i")).hide(it) }
        transaction.show(pages[0]).commit()
        tabs.forEachIndexed { i, id -> findViewById<View>(id).setOnClickListener { showPage(i) } }
        findViewById<View>(R.id.tab_settings).setOnClickListener { startActivity(Intent(this, AgreementsActivity::class.java)) }
    }

    private fun showPage(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        pages.forEach { transaction.hide(it) }
        transaction.show(pages[index]).commit()
    }

    override fun onBackPressed() {
        ExitDialog(this).apply {
            setCallback(object : ExitDialog.Callback {
                override fun onQuit() = finish()
            })
            show()
        }
    }
}

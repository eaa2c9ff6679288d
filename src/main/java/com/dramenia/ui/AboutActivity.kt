package com.dramenia.ui

import android.os.Bundle
import app.location.city.AppUtils as AppInfo
import app.location.city.StatusBarHelper as CloudBgManager
import com.th.weather.windtrace.R
import com.weather.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {

    override fun initView() {
        CloudBgManager.applyTopPadding(this, rl_top)
        CloudBgManager.setTranslucent(this)
        tv_title.text = "关于我们"
        // The version label is "V" followed by the reported version name, so a version name of
        // 1.2.0 displays as V1.2.0.
        tv_version.text = "V" + AppInfo.getVersionName()
    }

    override fun initData(extras: Bundle?) {
        // The back icon simply finishes this activity, so it behaves like the system back action.
        iv_back.setOnClickListener { finish() }
    }

    // The views used above, such as rl_top and tv_version, are the synthetic references generated
    // from this activity_about layout.
    override fun getLayoutId() = R.layout.activity_about



}

/*
 * Base for activities, with setup in onCreate running in a fixed order. It applies the theme,
 * inflates the subclass layout, locks portrait orientation, registers with ActivityStackManager,
 * styles the system bars, and then calls initAll. The matching onDestroy hands the activity to
 * ActivityStackManager.finishActivity.
 */
package com.weather.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.util.ThemeConfig
import app.location.city.ActivityStackManager
import com.gyf.immersionbar.ImmersionBar
import com.weather.R

abstract class BaseActivity : AppCompatActivity() {

    private val viewMap = mutableMapOf<String, Any?>()
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to every view inflated
        // afterwards.
        setTheme(ThemeConfig.getThemeId())
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
        ActivityStackManager.getInstance().pushActivity(this)
        initImmersionBar()
        initAll(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStackManager.getInstance().finishActivity(this)
    }

    /**
     * Subclasses that override this, like BaseVmActivity, do their own setup first and then call
     * super, so initData still runs before initView.
     */
    open fun initAll(savedInstanceState: Bundle?) {
        initData(savedInstanceState)
        initView()
    }

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun initView()

    abstract fun getLayoutId(): Int

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.bg_theme)
            .init()
    }
}

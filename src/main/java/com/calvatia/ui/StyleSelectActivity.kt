/*
 * Lists the call styles in a two-column grid, marks the current one, and returns the tapped
 * style's 1-based number to the caller.
 */
package com.calvatia.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.timer.dialog.TimerInfo
import com.th.weather.windtrace.R
import com.weather.ui.base.BaseActivity

// 来电样式选择：四种样式的图片，点选后带 "selectStyle" 返回
class StyleSelectActivity : BaseActivity() {
    companion object {
        /**
         * The order sets the style numbers: style n is entry n-1, and IncomingCallActivity indexes
         * this array the same way.
         */
        val STYLES = intArrayOf(R.mipmap.timer_style_1, R.mipmap.timer_style_2, R.mipmap.timer_style_3, R.mipmap.timer_style_4)
    }

    override fun getLayoutId(): Int = R.layout.activity_style_select

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView() {
        val current = intent.getIntExtra("style", 1)
        val adapter = ImageOptionAdapter()
        findViewById<RecyclerView>(R.id.rv_style).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_style).adapter = adapter
        // Each entry gets its 1-based number, its image, and a flag that is true only for the
        // style passed in.
        adapter.setNewData(STYLES.mapIndexed { i, image -> TimerInfo(i + 1, image, i + 1 == current) }.toMutableList())
        // Tapping position 2 returns selectStyle 3 with result code 103.
        adapter.setOnItemClickListener { _, _, position ->
            setResult(103, Intent().putExtra("selectStyle", position + 1))
            finish()
        }
    }
}

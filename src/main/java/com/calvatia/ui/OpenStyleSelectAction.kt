/*
 * Opens the style picker, passing under "style" the value parsed from the style label currently
 * shown. The picker's result comes back to the fragment under request code 101.
 */
package com.calvatia.ui

import android.content.Intent
import android.widget.TextView
import com.th.weather.windtrace.R

// 打开风格选择页面
class OpenStyleSelectAction(val fragment: MulCallSettingFragment) : () -> Unit {
    override operator fun invoke() {
        val intent = Intent(fragment.requireContext(), StyleSelectActivity::class.java)
        val currentStyle = fragment.requireView().findViewById<TextView>(R.id.tv_style).text.toString()
        intent.putExtra("style", fragment.parseStyle(currentStyle))
        fragment.startActivityForResult(intent, 101)
    }
}

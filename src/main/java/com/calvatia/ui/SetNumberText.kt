/*
 * Writes the given text into the fragment's number view when invoked.
 */
package com.calvatia.ui

import android.widget.TextView
import com.th.weather.windtrace.R

// 在数字选择框上显示文本
class SetNumberText(val fragment: MulCallSettingFragment, val content: String) : () -> Unit {
    override fun invoke() {
        // Throws once the view is destroyed; the id must be a TextView.
        fragment.requireView().findViewById<TextView>(R.id.rl_select_number).text = content
    }
}

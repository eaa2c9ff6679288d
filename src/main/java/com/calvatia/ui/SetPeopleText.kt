/*
 * Writes the given text into the fragment's people view when invoked.
 */
package com.calvatia.ui

import android.widget.TextView
import com.th.weather.windtrace.R

// 在人物选择框上显示文本
class SetPeopleText(val fragment: MulCallSettingFragment, val content: String) : () -> Unit {
    override fun invoke() {
        // Throws once the view is destroyed; the id must be a TextView.
        fragment.requireView().findViewById<TextView>(R.id.rl_select_people).text = content
    }
}

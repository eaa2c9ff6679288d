/*
 * Reads the theme style ID from the default MMKV store on every access, falling back to
 * Theme_TurboTimer when no "theme" value is saved.
 */
package app.common.util

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.timer.app.R

// 延迟创建的 Gson 实例
private val gson by lazy {
    Gson()
}

// 当前主题ID
val currentTheme: Int
    get() = MMKV.defaultMMKV().getInt("theme", R.style.Theme_TurboTimer)

object ThemeConfig {
    fun getThemeId() = currentTheme
}

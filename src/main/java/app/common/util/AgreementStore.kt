/*
 * Stores the agreement flag as a boolean in the app_config preferences, looking that store up
 * again on every call.
 */
package app.common.util

import app.location.city.SpUtils as Preferences

/**
 * 协议状态存储
 */
internal object AgreementStore {
    private const val KEY_AGREED = "agreement_status"

    // 保存协议同意状态
    fun setAgreed(agreed: Boolean) {
        pref().put(KEY_AGREED, agreed)
    }

    // 检查协议是否已同意
    fun isAgreed(): Boolean {
        // Returns false until setAgreed has stored a value.
        return pref().get(KEY_AGREED, false)
    }

    // 获取偏好设置实例
    private fun pref(): Preferences {
        return Preferences.named("app_config")
    }
}

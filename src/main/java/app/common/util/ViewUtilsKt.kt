package app.common.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.Random

/**
 * 页面创建时执行
 *
 * @param block (() -> Unit)?
 * @receiver Activity
 */
internal fun Activity.runOnActivityCreate(block: (() -> Unit)?) {
    // A null block is a no-op.
    val func = block ?: return
    func()
}

/**
 * 页面恢复时执行
 *
 * @param block (() -> Unit)?
 * @receiver Activity
 */
internal fun Activity.runOnActivityResume(block: (() -> Unit)?) {
    val func = block ?: return
    func()
}

/**
 * 页面暂停时执行
 *
 * @param block (() -> Unit)?
 * @receiver Activity
 */
internal fun Activity.runOnActivityPause(block: (() -> Unit)?) {
    val func = block ?: return
    func()
}

/**
 * 检查服务是否运行
 *
 * @param context Context
 * @param serviceClass Class<*>
 * @return Boolean
 */
internal fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    // Int.MAX_VALUE asks for every running service; matching is by class name only.
    return manager.getRunningServices(Int.MAX_VALUE)
        .any { it.service.className == serviceClass.name }
}

/**
 * 设置点击事件
 *
 * @param T
 * @param block T.() -> Unit
 * @receiver T
 */
internal fun <T : View> T.setClickListener(
    block: T.() -> Unit
) {
    this.setOnClickListener {
        (it as T).block()
    }
}

private val handler1 = Handler(Looper.getMainLooper())

private val handler2 = Handler(Looper.getMainLooper())

private val handler3 = Handler(Looper.getMainLooper())

private val handler4 = Handler(Looper.getMainLooper())

/**
 * 解析资源 ID
 *
 * @param attr Int
 * @param theme Theme
 * @receiver TypedValue
 * @return Int
 */
internal fun TypedValue.resolveResourceId(
    attr: Int,
    theme: Resources.Theme
): Int {
    this
        .apply {
            // true follows references, so resourceId is the final resource rather than another
            // attribute reference.
            theme.resolveAttribute(attr, this, true)
        }
        .let {
            return it.resourceId
        }
}

/**
 * 获取上下文颜色
 *
 * @param color Int
 * @return Int
 */
internal fun Context.contextColor(color: Int): Int {
    return ContextCompat.getColor(this, color)
}

/**
 * 获取视图颜色
 *
 * @param color Int
 * @return Int
 */
internal fun View.viewColor(color: Int): Int {
    return context.contextColor(color)
}

/**
 * 生成随机整数
 *
 * @param from Int
 * @param until Int
 * @return Int
 */
internal fun randomInt(from: Int, until: Int): Int {
    // Both bounds are inclusive: randomInt(1, 6) gives 1 to 6. Throws if until is below from.
    return (Random().nextInt(until - from + 1) + from)
}

/**
 * 隐藏软键盘
 *
 * @receiver View
 */
internal fun View.hideKeyboard() {
    context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
        it as InputMethodManager
        it.hideSoftInputFromWindow(this.windowToken, 0)
    }
}

// 初始化区域
internal fun Activity.setupViewGroup(viewGroup: ViewGroup, loop: Int = 0) {}

// 以颜色资源设置文字颜色、背景色与图片着色
fun TextView.setTextColorRes(colorRes: Int) = setTextColor(viewColor(colorRes))

fun View.setBackgroundColorRes(colorRes: Int) = setBackgroundColor(viewColor(colorRes))

fun ImageView.setImageTintRes(colorRes: Int) {
    // One color applies to every view state.
    imageTintList = ColorStateList.valueOf(viewColor(colorRes))
}

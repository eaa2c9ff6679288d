/*
 * Shows a quit confirmation dialog. convertView loads an ad into the container and wires the quit
 * and cancel buttons. Quit notifies the Callback given to setCallback and then dismisses the
 * dialog. Cancel runs an empty action on the activity and then dismisses it.
 */
package app.ui.dialog.exit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.base.dialog.BaseDialog
import app.common.util.loadAd
import app.common.util.runAction
import com.th.weather.windtrace.R

class ExitDialog : BaseDialog {

    /**
     * 上下文
     */
    private var context: Context? = null

    /**
     * 点击事件监听器
     */
    private var callback: Callback? = null

    /**
     * 布局资源 id
     */
    private val layoutResId = 2131492916

    constructor(context: Context) : super(context) {
        this.context = context
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun layoutId(): Int {
        return layoutResId
    }

    override fun dimAmount(): Float {
        return 0.8f
    }

    @SuppressLint("SetTextI18n")
    override fun convertView() {
        // The cast throws ClassCastException unless the dialog was built with an Activity, for
        // example if it was given the application context.
        val context = context as Activity
        context.loadAd(findViewById<FrameLayout>(R.id.fl_container))

        findViewById<TextView>(R.id.bt_quit).setOnClickListener{v -> onQuitClick(v)}
        findViewById<TextView>(R.id.bt_cancle).setOnClickListener{v -> onCancelClick(v)}
    }

    interface Callback {
        /**
         * 确定退出
         */
        fun onQuit()
    }

    /**
     * 点击退出
     */
    private fun onQuitClick(view: View) {
        // With no callback set, quitting only dismisses the dialog.
        if (callback != null) {
            callback?.onQuit()
        }
        dismiss()
    }

    /**
     * 点击取消
     */
    private fun onCancelClick(view: View) {
        val context = context as Activity
        context.runAction {
        }
        dismiss()
    }

    /**
     * No header or footer view is supplied, and both methods return null.
     */
    override fun getFooterView(): Nothing? {
        return null
    }

    override fun getHeaderView(): Nothing? {
        return null
    }
}

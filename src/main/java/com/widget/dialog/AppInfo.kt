/*
 * Bottom dialog showing dialog_permission. For type 3 it replaces the content text. Cancel only
 * dismisses, while OK dismisses and then calls the listener's onDenied. Without setListener, OK
 * just closes.
 */
package com.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.th.weather.windtrace.R

/** 权限说明弹窗（type 3：定位权限）；点“去授权”后由 Listener 申请权限 */
class AppInfo(context: Context, private val type: Int) : Dialog(context, R.style.BottomDialog) {
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission)
        // Other types keep the text from the layout.
        if (type == 3) findViewById<TextView>(R.id.tv_permission_content).text = "获取当前城市天气需要定位权限"
        findViewById<TextView>(R.id.tv_permission_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_permission_ok).setOnClickListener {
            dismiss()
            listener?.onDenied()
        }
    }

    interface Listener {
        fun onDenied()
    }
}

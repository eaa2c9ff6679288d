/*
 * Asks the user whether to open location settings and reports the choice to an
 * OnSettingActionListener. The start button calls onConfirm, while the close icon and the not-set
 * button call onDismiss, and every one of them also dismisses the dialog. Views are found through
 * the same lazy id-to-view cache, which onDestroyView clears. The window width is fixed in
 * onStart.
 */
package com.weather.ui.citymanage.common.dialog

import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.location.city.DensityUtils
import com.th.weather.windtrace.R

class LocationSettingDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.hjuies_dl_location_setting

    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        val attrs = window?.attributes
        attrs?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attrs?.width = DensityUtils.dp2px(285f)
        // Only this second assignment takes effect, so the window is 300dp wide.
        attrs?.width = DensityUtils.dp2px(300f)
        window?.attributes = attrs
    }

    /**
     * With no listener set, clicks still dismiss the dialog but notify no one.
     */
    private var listener: OnSettingActionListener? = null

    fun setListener(listener: OnSettingActionListener?) {
        this.listener = listener
    }

    override fun setupViews() {
        super.setupViews()
        (getCachedView(R.id.ivClose) as ImageView).setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onDismiss()
        }

        (getCachedView(R.id.tv_start) as TextView).setOnClickListener {
            // Confirm notifies before dismissing. The two dismiss paths dismiss first and then
            // notify.
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }

        (getCachedView(R.id.tv_not_sett) as TextView).setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onDismiss()
        }
    }


    fun getCachedView(id: Int): View? {
        // A null result from the lookup returns from this method and is not cached, so a missing
        // view is looked up again next time.
        return viewCache.getOrPut(id) { this@LocationSettingDialog.view?.findViewById(id) ?: return null }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * This property is initialized at construction, before any lifecycle callback reads it, even
     * though it is declared below them.
     */
    private val viewCache = mutableMapOf<Int, View>()

    interface OnSettingActionListener {
        fun onConfirm()
        fun onDismiss()
    }
}

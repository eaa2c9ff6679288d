/*
 * Shows the progress of a location lookup in a small dialog whose width is fixed. showStatus
 * switches the image, the status line and the cancel label between three states: requesting,
 * success and failure. Both finished states start a one-second timer that dismisses the dialog on
 * the UI thread. Views are found once through getCachedView and kept in a map until onDestroyView
 * clears it. Starting a new timer cancels the old one, and onDestroy cancels any timer still
 * pending.
 */
package com.weather.ui.citymanage.common.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.location.city.DensityUtils
import com.bumptech.glide.Glide
import com.th.weather.windtrace.R
import java.util.Timer
import java.util.TimerTask

class LocationLoadingDialog : BaseDialogFragment() {
    /**
     * Views keyed by resource id. getCachedView fills it lazily, and onDestroyView empties it so
     * views from a destroyed layout are not handed out again.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Pending auto-dismiss timer, or null when none has been scheduled or after cancelTimer.
     */
    var dismissTimer: Timer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops a scheduled auto-dismiss from running after the fragment is destroyed.
        cancelTimer()
    }

    override fun getLayoutId(): Int = R.layout.hjuies_dl_location_loading

    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        val attrs = window?.attributes
        attrs?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Width is 182dp converted to pixels, and the height follows the content. This is done in
        // onStart because the dialog window exists by then.
        attrs?.width = DensityUtils.dp2px(182f)
        window?.attributes = attrs
    }

    override fun setupViews() {
        super.setupViews()
        Glide.with(this).load(R.mipmap.dl_location_gps_request).into(getCachedView(R.id.imageView) as ImageView)
        (getCachedView(R.id.tvCancel) as TextView).setOnClickListener { dismissAllowingStateLoss() }
    }


    fun getCachedView(id: Int): View? {
        // The return null inside the getOrPut lambda returns from getCachedView itself. A missing
        // root view or id therefore yields null and is not stored, so a later call looks the view
        // up again.
        return viewCache.getOrPut(id) { this@LocationLoadingDialog.view?.findViewById(id) ?: return null }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    @SuppressLint("SetTextI18n")
    fun showStatus(status: Int, address: String = "") {
        // Exceptions thrown while updating views are swallowed, so the dialog is left as it was. A
        // status other than 1, 2 or 3 matches no branch and changes nothing.
        try {
            when (status) {
                1 -> {
                    //正在定位
                    activity?.let {
                        // The image is loaded only while the host activity is not destroyed.
                        if (!it.isDestroyed) {
                            Glide.with(this).load(R.mipmap.dl_location_gps_request)
                                .into(getCachedView(R.id.imageView) as ImageView)
                        }
                    }
                    (getCachedView(R.id.tvLocation) as TextView?)?.let {
                        it.text = "正在定位..."
                        it.visibility = View.VISIBLE
                        it.setTextColor(Color.BLACK)
                    }
                    (getCachedView(R.id.tvCancel) as TextView?)?.let {
                        it.text = "取消"
                        it.alpha = 0.4f
                    }
                }

                2 -> {
                    //定位成功
                    activity?.let {
                        if (!it.isDestroyed) {
                            Glide.with(this).load(R.mipmap.dl_location_gps_success)
                                .into(getCachedView(R.id.imageView) as ImageView)
                        }
                    }
                    (getCachedView(R.id.tvLocation) as TextView?)?.let {
                        // The status line shows the address passed in. It is empty when the caller
                        // omits it.
                        it.text = address
                        it.visibility = View.VISIBLE
                        it.setTextColor(Color.parseColor("#3E92FF"))
                    }
                    (getCachedView(R.id.tvCancel) as TextView?)?.let {
                        it.text = "定位成功"
                        it.alpha = 1f
                    }
                    // Success closes itself one second later.
                    startDismissTimer()
                }

                3 -> {
                    //定位失败
                    try {
                        Log.i("LocationUtils", Thread.currentThread().name)
                        activity?.let {
                            if (!it.isDestroyed) {
                                Glide.with(it).load(R.mipmap.dl_location_gps_fail)
                                    .into(getCachedView(R.id.imageView) as ImageView)
                            }
                        }
                        (getCachedView(R.id.tvLocation) as TextView?)?.let {
                            // On failure the status line is hidden, so only the image and the
                            // label saying the lookup failed remain.
                            it.visibility = View.GONE
                        }
                        (getCachedView(R.id.tvCancel) as TextView?)?.let {
                            it.text = "定位失败"
                            it.alpha = 1f
                        }
                        startDismissTimer()
                    } catch (ex: Exception) {

                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun startDismissTimer() {
        // Any earlier timer is cancelled first, so at most one dismiss is pending. For example,
        // success followed by failure half a second later gives a single dismissal one second
        // after the failure.
        cancelTimer()
        dismissTimer = Timer()
        dismissTimer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread. The dismiss is therefore posted to the
                // UI thread, and only while the fragment still has a fragment manager.
                fragmentManager?.let {
                    activity?.runOnUiThread { dismissAllowingStateLoss() }
                }
                // Cancelling inside the task ends the Timer thread after this one run. The field
                // keeps its reference until cancelTimer clears it.
                dismissTimer?.cancel()
            }
        }, 1000)
    }

    fun cancelTimer() {
        if (dismissTimer != null) {
            dismissTimer?.cancel()
            dismissTimer = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}

/*
 * Alert dialog that asks to throw a paper ball into the bin. The positive button calls the
 * callback given to setCallback, and cancel only closes.
 */
package com.th.weather.windtrace.dustbin

import android.app.Activity
import android.app.AlertDialog

/** The add-a-paper-ball dialog: confirming throws one more ball into the dustbin. */
class NativeAdHelper(activity: Activity) : AlertDialog(activity) {
    /**
     * Stays null until setCallback runs, so confirming before that only closes the dialog.
     */
    private var callback: Callback? = null

    init {
        setMessage("把一个纸团丢进回收站？")
        setButton(BUTTON_POSITIVE, "丢进去") { _, _ -> callback?.onConfirm() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun onConfirm()
    }
}

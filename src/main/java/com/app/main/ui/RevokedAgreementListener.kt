package com.app.main.ui

import android.widget.Toast

import common.widget.dialog.InputDialog

class RevokedAgreementListener(private val activity: AgreementsActivity) : InputDialog.InputListener {
    override fun onConfirm() {
        Toast.makeText(activity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
        // Exit the app after the notice has been shown
        activity.handler.postDelayed(activity.exitRunnable, 3000)
    }
}

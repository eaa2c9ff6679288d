/*
 * When the input dialog is confirmed, shows a toast and posts the screen's exitRunnable to run
 * after 3000 ms.
 */
package com.dramenia.ui

import android.widget.Toast

import common.widget.dialog.InputDialog

class RevokeListener(val screen: AgreementScreen) : InputDialog.InputListener {
    override fun onConfirm() {
        Toast.makeText(screen, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
        screen.handler.postDelayed(screen.exitRunnable, 3000)
    }
}

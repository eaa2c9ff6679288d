package com.app.main.ui

import common.web.ui.popup.PopupWebView

class EHXBSJSJGFFClosure4x1(private val activity: AgreementsActivity) : () -> Unit {
    override fun invoke() {
        PopupWebView.show(
            activity,
            "privacy_agreement",
            "隐私协议"
        )
    }
}

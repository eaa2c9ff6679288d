/*
 * Opens a web popup with the key user_agreement, titled the same as its settings row.
 */
package com.app.main.ui

import common.web.ui.popup.PopupWebView

class ShowUserAgreementAction(private val activity: AgreementsActivity) : () -> Unit {
    override fun invoke() {
        PopupWebView.show(
            activity,
            "user_agreement",
            "用户协议"
        )
    }
}

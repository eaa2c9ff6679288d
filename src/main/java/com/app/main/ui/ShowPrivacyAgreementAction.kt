/*
 * Opens a web popup with the key privacy_agreement, titled the same as its settings row.
 */
package com.app.main.ui

import common.web.ui.popup.PopupWebView

class ShowPrivacyAgreementAction(private val activity: AgreementsActivity) : () -> Unit {
    override fun invoke() {
        PopupWebView.show(
            activity,
            "privacy_agreement",
            "隐私协议"
        )
    }
}

/*
 * Opens a web popup with the key sdk_list_agreement, titled the same as its settings row.
 */
package com.app.main.ui

import common.web.ui.popup.PopupWebView

class ShowSdkListAction(private val activity: AgreementsActivity) : () -> Unit {
    override fun invoke() {
        PopupWebView.show(
            activity,
            "sdk_list_agreement",
            "第三方SDK列表"
        )
    }
}

/*
 * Opens a web popup with the key detailed_list_agreement, titled the same as its settings row.
 */
package com.app.main.ui

import common.web.ui.popup.PopupWebView

class ShowPersonalInfoListAction(private val activity: AgreementsActivity) : () -> Unit {
    override fun invoke() {
        PopupWebView.show(
            activity,
            "detailed_list_agreement",
            "收集个人信息明示清单"
        )
    }
}

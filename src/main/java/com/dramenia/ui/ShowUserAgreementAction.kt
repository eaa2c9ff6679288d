/*
 * Opens the user_agreement web popup on AgreementScreen, titled the same as its row.
 */
package com.dramenia.ui

import common.web.ui.popup.PopupWebView as PageOpener

class ShowUserAgreementAction(val screen: AgreementScreen) : Function0<Unit> {
    override fun invoke() {
        PageOpener.show(screen, "user_agreement", "用户协议")
    }
}

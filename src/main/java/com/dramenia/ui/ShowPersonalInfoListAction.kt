/*
 * Opens the detailed_list_agreement web popup on AgreementScreen, titled the same as its row.
 */
package com.dramenia.ui

import common.web.ui.popup.PopupWebView as PageOpener

class ShowPersonalInfoListAction(val screen: AgreementScreen) : Function0<Unit> {
    override fun invoke() {
        PageOpener.show(screen, "detailed_list_agreement", "收集个人信息明示清单")
    }
}

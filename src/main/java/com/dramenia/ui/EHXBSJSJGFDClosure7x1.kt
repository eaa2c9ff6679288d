package com.dramenia.ui

import common.web.page.util.PageOpener

class EHXBSJSJGFDClosure7x1(val screen: AgreementScreen) : Function0<Unit> {
    override fun invoke() {
        PageOpener.open(screen, "user_agreement", "用户协议")
    }
}

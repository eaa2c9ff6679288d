package com.dramenia.ui

import common.widget.dialog.AgreementDialog

class EHXBSJSJGFDClosure4x1(val screen: AgreementScreen) : Function0<Unit> {
    override fun invoke() {
        if (screen.agreementDialog == null) {
            screen.agreementDialog = AgreementDialog(screen, 0)
        }
        screen.agreementDialog!!.setListener(EHXBSJSJGFDClosure4x1x1(screen))
        screen.agreementDialog!!.show()
    }
}

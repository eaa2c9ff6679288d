package com.dramenia.ui

import common.widget.dialog.AgreementDialog

class EHXBSJSJGFDClosure4x1(val screen: AgreementScreen) : Function0<Unit> {
    override fun invoke() {
        if (screen.dialog == null) {
            screen.dialog = AgreementDialog(screen, 0)
        }
        screen.dialog!!.setOnConfirm(EHXBSJSJGFDClosure4x1x1(screen))
        screen.dialog!!.show()
    }
}

/*
 * Works like the settings page's agree action, typed by the AgreementScreen alias. It keeps one
 * dialog and attaches a fresh AgreedListener on each show.
 */
package com.dramenia.ui

import com.app.main.ui.AgreedListener
import common.widget.dialog.AgreementDialog

class ShowAgreeDialogAction(val screen: AgreementScreen) : Function0<Unit> {
    override fun invoke() {
        if (screen.agreementDialog == null) {
            screen.agreementDialog = AgreementDialog(screen, 0)
        }
        screen.agreementDialog!!.setListener(AgreedListener(screen))
        screen.agreementDialog!!.show()
    }
}

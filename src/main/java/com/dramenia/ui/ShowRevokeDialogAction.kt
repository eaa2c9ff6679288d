/*
 * Shows the kept revoke dialog, which is made on first use. The listener attached on each show
 * here is RevokeListener.
 */
package com.dramenia.ui

import common.widget.dialog.InputDialog

class ShowRevokeDialogAction(val screen: AgreementScreen) : Function0<Unit> {
    override fun invoke() {
        if (screen.inputDialog == null) {
            screen.inputDialog = InputDialog(screen)
        }
        screen.inputDialog!!.setListener(RevokeListener(screen))
        screen.inputDialog!!.show()
    }
}

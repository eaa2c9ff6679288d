/*
 * Shows the revoke input dialog, which is created once and kept on the activity. Each call
 * attaches a fresh RevokedAgreementListener before showing it.
 */
package com.app.main.ui

import common.widget.dialog.InputDialog

class ShowRevokeDialogAction(private val activity: AgreementsActivity) : () -> Unit {
    override fun invoke() {
        if (activity.inputDialog == null) {
            activity.inputDialog = InputDialog(activity)
        }
        activity.inputDialog!!.setListener(RevokedAgreementListener(activity))
        activity.inputDialog!!.show()
    }
}

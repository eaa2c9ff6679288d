/*
 * Shows the agreement dialog, which is created once and kept on the activity. Each call attaches a
 * fresh AgreedListener before showing it.
 */
package com.app.main.ui

import common.widget.dialog.AgreementDialog

class ShowAgreeDialogAction(private val activity: AgreementsActivity) : () -> Unit {
    override fun invoke() {
        if (activity.agreementDialog == null) {
            activity.agreementDialog = AgreementDialog(activity, 0)
        }
        activity.agreementDialog!!.setListener(AgreedListener(activity))
        activity.agreementDialog!!.show()
    }
}

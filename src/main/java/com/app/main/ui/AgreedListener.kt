/*
 * Bridges the agreement dialog's agreed callback into the activity by calling proceedAfterAgree.
 */
package com.app.main.ui

import common.widget.dialog.AgreementDialog

class AgreedListener(private val activity: AgreementsActivity) : AgreementDialog.AgreementListener {
    override fun onAgreed() {
        activity.proceedAfterAgree()
    }
}

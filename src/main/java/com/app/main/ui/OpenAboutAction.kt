/*
 * Settings row action that opens AboutActivity from the settings page each time it is invoked.
 */
package com.app.main.ui

import android.content.Intent
import com.dramenia.ui.AboutActivity

class OpenAboutAction(private val activity: AgreementsActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, AboutActivity::class.java)
        )
    }
}

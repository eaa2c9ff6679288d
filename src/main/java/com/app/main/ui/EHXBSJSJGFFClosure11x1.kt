package com.app.main.ui

import android.content.Intent
import com.dramenia.ui.AboutActivity

class EHXBSJSJGFFClosure11x1(private val activity: AgreementsActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, AboutActivity::class.java)
        )
    }
}

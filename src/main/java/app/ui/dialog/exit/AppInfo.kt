package app.ui.dialog.exit

import android.app.Activity
import android.app.AlertDialog

/** Tells that the dustbin has been emptied. */
class AppInfo(activity: Activity) : AlertDialog(activity) {
    init {
        setMessage("纸团已全部清理")
        setButton(BUTTON_POSITIVE, "确定") { _, _ -> }
    }
}

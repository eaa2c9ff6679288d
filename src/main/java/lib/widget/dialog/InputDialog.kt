/*
 * Bottom menu for a city item. Delete passes the dialog itself to onDelete and leaves dismissal to
 * that callback, while cancel dismisses.
 */
package lib.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.th.weather.windtrace.R

/** 城市条目菜单：删除 / 取消 */
class InputDialog(context: Context, private val onDelete: (InputDialog) -> Unit) : Dialog(context, R.style.BottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_city_menu)
        findViewById<View>(R.id.tv_city_delete).setOnClickListener { onDelete(this) }
        findViewById<View>(R.id.tv_city_cancel).setOnClickListener { dismiss() }
    }
}

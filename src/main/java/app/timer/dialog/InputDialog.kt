/*
 * Shows a one-field input dialog and hands the entered text to a registered listener when the user
 * confirms. The field's label, hint, length limit and keyboard depend on the type passed in.
 * convertView loads an ad into the container and sets up the field. It then strips spaces as they
 * are typed and binds the confirm and cancel buttons. The listener is read only at click time, so
 * it must be set before confirm is tapped.
 */
package app.timer.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.base.dialog.BaseDialog
import app.common.util.StringUtils
import app.location.city.ToastUtils
import app.common.util.loadAd
import app.location.city.ClickBinder
import com.th.weather.windtrace.R

class InputDialog(private val activity: Activity, private val type: Int) : BaseDialog(activity) {

    /**
     * When this is null, confirm just closes the dialog.
     */
    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    override fun layoutId(): Int {
        return 2131492924
    }

    /**
     * A value of 1f asks for full dimming behind the dialog.
     */
    override fun dimAmount(): Float {
        return 1f
    }

    override fun outAnimator(): AnimatorSet? = null

    override fun inAnimator(): AnimatorSet? {
        return null
    }

    override fun convertView() {
        activity.loadAd(findViewById<FrameLayout>(R.id.fl_a_container))
        // Type 0 sets up a text field of at most 8 characters, and type 1 a numeric field of at
        // most 11. Any other value leaves the field as the layout defines it.
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tv_input).setText("来电人")
                findViewById<EditText>(R.id.et_name).hint = "请输入来电人"
                findViewById<EditText>(R.id.et_name).filters = arrayOf(InputFilter.LengthFilter(8))
                findViewById<EditText>(R.id.et_name).inputType =
                    InputType.TYPE_CLASS_TEXT
            }

            1 -> {
                findViewById<TextView>(R.id.tv_input).setText("来电号码")
                findViewById<EditText>(R.id.et_name).hint = "请输入来电号码"
                findViewById<EditText>(R.id.et_name).filters = arrayOf(InputFilter.LengthFilter(11))
                findViewById<EditText>(R.id.et_name).inputType =
                    InputType.TYPE_CLASS_NUMBER

            }
        }
        // Spaces are removed from the input as soon as they are typed
        findViewById<EditText>(R.id.et_name)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Calling setText re-enters this callback, but the new text has no spaces, so it
                // stops after one pass. Typing a space after "abc" gives start 3; the text becomes
                // "abc" and the cursor goes back to 3.
                if (s.toString().contains(" ")) {
                    val split = s?.toString()?.split(" ")
                    val stringBuffer = StringBuffer()
                    split?.forEach {
                        stringBuffer.append(it)
                    }
                    findViewById<EditText>(R.id.et_name)?.setText(stringBuffer.toString())
                    findViewById<EditText>(R.id.et_name)?.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        ClickBinder.bind(findViewById<TextView>(R.id.tv_sure)) {
            // Empty input blocks confirm only for types 0 and 1; for any other type the empty
            // string still reaches the listener.
            if (StringUtils.isEmpty(findViewById<EditText>(R.id.et_name).text.toString())) {
                when (type) {
                    0 -> {
                        ToastUtils.showShortToast("请输入来电人!")
                        return@bind
                    }

                    1 -> {
                        ToastUtils.showShortToast("请输入来电号码!")
                        return@bind
                    }
                }
            }
            // The listener gets the text with spaces already removed by the watcher, and it runs
            // before dismiss.
            listener?.onConfirm(findViewById<EditText>(R.id.et_name).text.toString())
            dismiss()
        }
        ClickBinder.bind(findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }
    }

    fun interface OnConfirmListener {
        fun onConfirm(text: String)
    }
}

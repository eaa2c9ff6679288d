/*
 * Base for the app's dialogs in the BottomDialog style: subclasses supply a layout and bind its
 * views, and onCreate wires these steps together.
 */
package app.base.dialog

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.th.weather.windtrace.R

/** The one dialog base: a dialog showing layoutId(), dimmed by dimAmount(), filled in convertView(). */
abstract class BaseDialog(context: Context) : Dialog(context, R.style.BottomDialog) {

    abstract fun layoutId(): Int

    abstract fun convertView()

    open fun dimAmount() = 0.5f

    open fun getHeaderView(): View? = null

    open fun getFooterView(): View? = null

    open fun inAnimator(): AnimatorSet? = null

    open fun outAnimator(): AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before convertView runs, or the view lookups there find
        // nothing.
        setContentView(layoutId())
        window?.setDimAmount(dimAmount())
        convertView()
    }
}

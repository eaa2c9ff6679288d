/*
 * Base for dialog fragments. onCreateView inflates the subclass's layout id without attaching it
 * to the container. onViewCreated then calls setupViews, so subclasses can look up views there.
 * clearViewCache is an empty hook.
 */
package com.weather.ui.citymanage.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** Dialog fragment showing getLayoutId(); subclasses fill it in setupViews(). */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    open fun setupViews() {}

    open fun clearViewCache() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}

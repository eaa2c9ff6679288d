// Stand-in for androidx.appcompat.widget.Toolbar: a bar that lays out its child views (a FrameLayout).
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * No setTitle, navigation or menu methods, unlike the library Toolbar.
 */
open class Toolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

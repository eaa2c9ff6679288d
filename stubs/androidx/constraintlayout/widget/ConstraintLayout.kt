// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: no constraint solver; children are placed as in a
// FrameLayout (android:layout_gravity and margins).
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Constraint attributes have no effect here, unlike the library, which solves them.
 */
open class ConstraintLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

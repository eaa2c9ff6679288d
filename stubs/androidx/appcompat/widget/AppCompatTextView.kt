// Stand-in for androidx.appcompat.widget.AppCompatTextView: a plain android.widget.TextView.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Only this two-argument constructor; the library also has one- and three-argument ones.
 */
open class AppCompatTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)

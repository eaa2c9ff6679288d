// Stand-in for material's com.google.android.material.tabs.TabLayout: a horizontal strip of tabs (a LinearLayout).
package com.google.android.material.tabs

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class TabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)

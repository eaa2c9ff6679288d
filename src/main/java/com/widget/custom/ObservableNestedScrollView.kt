package com.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

// The page's vertical scroll view; its scroll changes are observed with setOnScrollChangeListener.
class ObservableNestedScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs)

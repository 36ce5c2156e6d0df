package com.s.kk

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A vertical list of a screen's content. */
open class ContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}

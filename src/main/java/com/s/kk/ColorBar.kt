/*
 * Draws a full-width horizontal line inside a themed layout and colors it with the theme's Base3
 * color.
 */
package com.s.kk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

internal class ColorBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ThemedLayout(context, attrs) {

    // Full-width line, one density unit tall
    private val colorView = View(context, attrs).apply {
        // The height is truncated to whole pixels, so a density of 2.75 gives a 2-pixel line.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (1 * resources.displayMetrics.density).toInt())
        addView(this)
    }

    override fun applyTheme(theme: ComponentTheme) {
        theme.findColor(ThemeColor.Base3)?.let {
            colorView.setBackgroundColor(it.toInt())
        }
    }
}

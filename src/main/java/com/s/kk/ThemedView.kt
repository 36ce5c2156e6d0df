/*
 * A FrameLayout base that finds its Theme through ThemeLookup and passes it to applyTheme on
 * attach to a window, and again whenever an observed property gets a different value. When no
 * theme is found, nothing is applied. Subclasses read XML attributes through a StyleAccessor that
 * is built on first use from the constructor's attrs.
 */
package com.s.kk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

abstract class ThemedView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ThemeAware {
    private fun currentTheme(): Theme? =
        ThemeLookup.findTheme(this)

    val styleAccessor by lazy {
        StyleAccessor(context, attrs)
    }

    // Equal assignments skip re-theming; setting a colour property to its current value does
    // nothing.
    fun <T> observeChanges(initialValue: T): ReadWriteProperty<Any?, T> =
        Delegates.observable(initialValue) { _, oldValue, newValue ->
            if (oldValue != newValue) currentTheme()?.let(::applyTheme)
        }

    fun colorProperty(
        indexes: IntArray,
        index: Int,
        defaultColor: ThemeColor,
    ): ReadWriteProperty<Any?, ThemeColor> = observeChanges(styleAccessor.colorAttrAt(indexes, index, defaultColor))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        currentTheme()?.let(::applyTheme)
    }
}

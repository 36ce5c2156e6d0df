package com.s.kk

import android.content.res.ColorStateList
import android.graphics.Color
import com.ui.theme.ColorTheme
import com.zalratec.state.ItemState
import kotlin.properties.ReadWriteProperty

/** The colours that the themed views take: the app's [ColorTheme]. */
typealias Theme = ColorTheme

typealias ComponentTheme = ColorTheme

/** Themed views that lay out children of their own are themed views too. */
typealias ThemedLayout = ThemedView

/**
 * One colour per view state, each with its opacity (1 when absent). Null when no colour of the
 * theme parses.
 */
fun ComponentTheme.colorStateListFor(
    colorMap: Map<ItemState, ThemeColor>,
    alphaMap: Map<ItemState, Float> = emptyMap(),
): ColorStateList? = colorStateList(colorMap, alphaMap)

/** The colour as an int, or null when the theme has no such colour. */
fun ComponentTheme.findColor(color: ThemeColor): Int? = colorIntFor(color)

/** The colour as an int; a theme without it gives black. */
fun ComponentTheme.resolveColor(color: ThemeColor): Int = colorIntFor(color) ?: Color.BLACK

/** Applies the theme in force, if any, right away. */
fun ThemedView.applyCurrentTheme() {
    ThemeLookup.findTheme(this)?.let(::applyTheme)
}

/** A theme colour whose change applies the theme again. */
fun ThemedView.themeColorProperty(initialValue: ThemeColor): ReadWriteProperty<Any?, ThemeColor> =
    observeChanges(initialValue)

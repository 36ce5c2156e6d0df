package com.s.kk

/** A view that takes its colours from a [Theme]. */
interface ThemeAware {
    fun applyTheme(theme: Theme)
}

package com.s.kk

import android.view.View
import com.pridelio.settings.SettingsHolder

/** Finds the theme that a themed view shows: the one of the settings in force. */
object ThemeLookup {
    @JvmStatic
    fun findTheme(view: View): Theme? = SettingsHolder.getInstance().theme
}

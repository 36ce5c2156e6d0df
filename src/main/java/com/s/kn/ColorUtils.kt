/*
 * Formats a color list's default color as #RRGGBB without alpha, so 0x80FF0000 becomes #FF0000.
 */
package com.s.kn

import android.content.res.ColorStateList

object ColorUtils {
    fun toHexString(colors: ColorStateList): String {
        val intColor = colors.defaultColor
        return "#%06X".format(intColor and 0xFFFFFF)
    }
}

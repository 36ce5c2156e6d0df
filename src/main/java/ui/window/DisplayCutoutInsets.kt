/*
 * Reads the four safe inset values from a DisplayCutout, one side per method, without keeping
 * state or converting units.
 */
package ui.window

import android.view.DisplayCutout

internal object DisplayCutoutInsets {

    fun leftInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetLeft
    }

    fun topInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetTop
    }

    fun rightInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetRight
    }

    fun bottomInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetBottom
    }
}

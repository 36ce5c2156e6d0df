/*
 * Holds seventeen color strings for a UI theme and turns them into Android ColorStateList objects
 * or color ints. Callers name a ThemeColor, colorValue picks the matching string, withAlpha adds
 * an alpha byte, and Color.parseColor turns it into an int. Strings that fail to parse are logged
 * and skipped rather than thrown. The theme can be sent through a Parcel, and the field order in
 * writeToParcel must match the order the private constructor reads.
 */
package com.ui.theme

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.stripe.core.stripeterminal.log.AndroidLog
import com.s.kk.ThemeColor
import com.zalratec.state.ItemState as ThemeColorState
import kotlin.math.roundToInt

data class ColorTheme(private val accentColorValue: String,
                      private val primaryColorValue: String,
                      private val secondaryColorValue: String,
                      private val disabledColorValue: String,
                      private val successColorValue: String,
                      private val warningColorValue: String,
                      private val criticalColorValue: String,
                      private val base1ColorValue: String,
                      private val base2ColorValue: String,
                      private val base3ColorValue: String,
                      private val base4ColorValue: String,
                      private val base5ColorValue: String,
                      private val base6ColorValue: String,
                      private val base7ColorValue: String,
                      private val base8ColorValue: String,
                      private val base9ColorValue: String,
                      private val secondaryButtonBackgroundColorValue: String): Parcelable {

    companion object {
        /**
         * Every field is an empty string here, the same as in emptyTheme, so the two compare equal
         * under data-class equality.
         */
        val blankTheme = ColorTheme("", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "")
        val emptyTheme = ColorTheme("", "", "", "", "", "",
            "", "", "", "", "", "",
            "","", "", "", "")

        /**
         * Android finds this factory through the static CREATOR field when it rebuilds a
         * ColorTheme from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ColorTheme> = object : Parcelable.Creator<ColorTheme> {
            override fun createFromParcel(parcel: Parcel): ColorTheme = ColorTheme(parcel)

            override fun newArray(size: Int): Array<ColorTheme?> = arrayOfNulls(size)
        }

        /**
         * On equal brightness color2 is returned, and so is the second argument in lighter. For
         * "#000000" against "#FFFFFF" this returns "#000000". A string that parseColor cannot read
         * throws here, because nothing catches it.
         */
        fun darker(color1: String, color2: String): String {
            return if (color1.brightness() < color2.brightness()) color1 else color2
        }

        fun lighter(color1: String, color2: String): String {
            return if (color1.brightness() > color2.brightness()) color1 else color2
        }

        // Average of the red, green and blue channels.
        private fun String.brightness(): Double {
            // For "#FF0000" the channels are 255, 0 and 0, so the result is 85.0. The alpha
            // channel is ignored.
            val color = Color.parseColor(this)
            val components = arrayOf(
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            return components.average()
        }
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. A null string throws a
     * NullPointerException through !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    fun darkestBase(): String {
        // Only base1 and base9 are compared; base2 to base8 are never considered.
        return darker(base1ColorValue, base9ColorValue)
    }

    fun lightestBase(): String {
        return lighter(base1ColorValue, base9ColorValue)
    }

    fun colorValue(color: ThemeColor): String {
        // Used as an expression, so the when must cover every ThemeColor case. The last two cases
        // are computed from base1 and base9 rather than stored.
        return when (color) {
            ThemeColor.Accent -> accentColorValue
            ThemeColor.Primary -> primaryColorValue
            ThemeColor.Secondary -> secondaryColorValue
            ThemeColor.Disabled -> disabledColorValue
            ThemeColor.Success -> successColorValue
            ThemeColor.Warning -> warningColorValue
            ThemeColor.Critical -> criticalColorValue
            ThemeColor.Base1 -> base1ColorValue
            ThemeColor.Base2 -> base2ColorValue
            ThemeColor.Base3 -> base3ColorValue
            ThemeColor.Base4 -> base4ColorValue
            ThemeColor.Base5 -> base5ColorValue
            ThemeColor.Base6 -> base6ColorValue
            ThemeColor.Base7 -> base7ColorValue
            ThemeColor.Base8 -> base8ColorValue
            ThemeColor.Base9 -> base9ColorValue
            ThemeColor.SecondaryButtonBackground -> secondaryButtonBackgroundColorValue
            ThemeColor.LightestBase -> lightestBase()
            ThemeColor.DarkestBase -> darkestBase()
        }
    }

    fun colorIntFor(color: ThemeColor, alpha: Float = 1f):
            Int? {
        // Builds a one-state list and takes its default color. Returns null when the color string
        // cannot be parsed.
        return colorStateListFor(color, alpha)?.defaultColor
    }

    fun colorStateListFor(color: ThemeColor, alpha: Float = 1f):
            ColorStateList? {
        return colorStateList(
            mapOf(ThemeColorState.Default to color),
            mapOf(ThemeColorState.Default to alpha)
        )
    }

    fun colorStateList(
        colorMap: Map<ThemeColorState, ThemeColor>,
        alphaMap: Map<ThemeColorState, Float> = emptyMap(),
    ): ColorStateList? {
        val colorPairs = toColorPairs(colorMap, alphaMap) ?: return null
        val (states, colors) = colorPairs.unzip()
        // unzip keeps each state set at the same index as its color, which is how ColorStateList
        // pairs them.
        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }

    private fun toColorPairs(
        colorMap: Map<ThemeColorState, ThemeColor>,
        alphaMap: Map<ThemeColorState, Float>
    ): List<Pair<IntArray, Int>>? {
        // Pairs are added in the map's iteration order. ColorStateList uses the first state set
        // that matches, so that order decides which color wins.
        val colors = mutableListOf<Pair<IntArray, Int>>()
        colorMap.entries.forEach { (state, color) ->
            val alpha = alphaMap[state] ?: 1.0f
            val rawColor = colorValue(color)
            val parsedColor = rawColor.withAlpha(alpha)
            val result =
                kotlin.runCatching { Color.parseColor(parsedColor) }.map { state.stateSet() to it }
            // A bad string only drops that one state, so the list can end up with fewer entries
            // than colorMap.
            result.onFailure { AndroidLog.e("StripeUiComponents", "Could not parse color: $parsedColor.", it) }
            result.getOrNull()?.let { colors.add(it) }
        }
        // Returns null instead of an empty list, so colorStateList gives no ColorStateList when
        // nothing parsed.
        return colors.takeIf { it.isNotEmpty() }
    }

    // Prefixes the last six hex digits of the color with the alpha as a two-digit hex byte.
    fun String.withAlpha(alpha: Float): String {
        // For alpha 0.5, 127.5 rounds to 128, which is "80" in hex, so "#3366CC" becomes
        // "#803366CC". For alpha 0.02, 5.1 gives "5", padded to "05". Values outside 0 to 1 are
        // clamped to 0 or 255. takeLast(6) drops any alpha already in an eight-digit input.
        return "#" + (alpha * 255).roundToInt()
            .coerceIn(0, 255)
            .toString(16)
            .padStart(2, '0') +
                takeLast(6)
    }

    override fun describeContents(): Int {
        // No file descriptors are written to the Parcel.
        return 0
    }

    override fun toString(): String {
        // Lists all seventeen fields under their constructor names, replacing the data-class
        // toString.
        return "StripeTheme(accentColorValue=$accentColorValue, primaryColorValue=$primaryColorValue, secondaryColorValue=$secondaryColorValue, disabledColorValue=$disabledColorValue, successColorValue=$successColorValue, warningColorValue=$warningColorValue, criticalColorValue=$criticalColorValue, base1ColorValue=$base1ColorValue, base2ColorValue=$base2ColorValue, base3ColorValue=$base3ColorValue, base4ColorValue=$base4ColorValue, base5ColorValue=$base5ColorValue, base6ColorValue=$base6ColorValue, base7ColorValue=$base7ColorValue, base8ColorValue=$base8ColorValue, base9ColorValue=$base9ColorValue, secondaryButtonBackgroundColorValue=$secondaryButtonBackgroundColorValue)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match the private Parcel constructor field by field, or values come back in
        // the wrong slots.
        parcel.writeString(accentColorValue)
        parcel.writeString(primaryColorValue)
        parcel.writeString(secondaryColorValue)
        parcel.writeString(disabledColorValue)
        parcel.writeString(successColorValue)
        parcel.writeString(warningColorValue)
        parcel.writeString(criticalColorValue)
        parcel.writeString(base1ColorValue)
        parcel.writeString(base2ColorValue)
        parcel.writeString(base3ColorValue)
        parcel.writeString(base4ColorValue)
        parcel.writeString(base5ColorValue)
        parcel.writeString(base6ColorValue)
        parcel.writeString(base7ColorValue)
        parcel.writeString(base8ColorValue)
        parcel.writeString(base9ColorValue)
        parcel.writeString(secondaryButtonBackgroundColorValue)
    }
}

package com.s.kk

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue

/**
 * Reads a themed view's attributes from its layout. The `...Attr` readers take one attribute; the
 * `...At` readers take a styleable and the index of one of its attributes. An absent attribute
 * gives the default.
 */
class StyleAccessor(private val context: Context, private val attrs: AttributeSet?) {

    private inline fun <T> read(styleable: IntArray, block: (TypedArray) -> T): T {
        val array = context.obtainStyledAttributes(attrs, styleable)
        try {
            return block(array)
        } finally {
            array.recycle()
        }
    }

    private inline fun <T> readAttr(attr: Int, block: (TypedArray) -> T): T = read(intArrayOf(attr), block)

    fun textAttr(attr: Int): CharSequence? = readAttr(attr) { it.getText(0) }

    fun boolAttr(attr: Int, default: Boolean): Boolean = readAttr(attr) { it.getBoolean(0, default) }

    fun intAttr(attr: Int, default: Int): Int = readAttr(attr) { it.getInt(0, default) }

    /** A dimension in pixels. */
    fun dimenAttr(attr: Int, default: Int): Int = readAttr(attr) { it.getDimensionPixelSize(0, default) }

    fun dimensionAttr(attr: Int, default: Int): Int = dimenAttr(attr, default)

    /** A theme colour attribute, by its enum value (the [ThemeColor] order). */
    fun colorAttrAt(styleable: IntArray, index: Int, default: ThemeColor): ThemeColor =
        read(styleable) { ThemeColor.entries.getOrNull(it.getInt(index, -1)) } ?: default

    fun themeColorAt(styleable: IntArray, index: Int, default: ThemeColor): ThemeColor =
        colorAttrAt(styleable, index, default)

    fun booleanAt(styleable: IntArray, index: Int, default: Boolean): Boolean =
        read(styleable) { it.getBoolean(index, default) }

    fun booleanAttrAt(styleable: IntArray, index: Int): Boolean = booleanAt(styleable, index, false)

    /** An integer; a dimension is read in pixels. */
    fun intAttrAt(styleable: IntArray, index: Int, default: Int = 0): Int =
        read(styleable) {
            if (it.peekValue(index)?.type == TypedValue.TYPE_DIMENSION) {
                it.getDimensionPixelSize(index, default)
            } else {
                it.getInt(index, default)
            }
        }

    fun floatAttrAt(styleable: IntArray, index: Int, default: Float): Float =
        read(styleable) { it.getFloat(index, default) }

    fun resourceIdAt(styleable: IntArray, index: Int, default: Int): Int =
        read(styleable) { it.getResourceId(index, default) }

    /** A drawable's resource id, 0 when absent. */
    fun drawableAt(styleable: IntArray, index: Int): Int = resourceIdAt(styleable, index, 0)
}

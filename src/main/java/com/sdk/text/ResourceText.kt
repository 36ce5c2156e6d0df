package com.sdk.text

import android.content.Context

/**
 * A text held as a string resource and the arguments of its format, resolved to a string only when
 * a context is at hand.
 */
open class ResourceText(private val resId: Int, private vararg val args: Any) {

    /** The text with its arguments put in. */
    open fun resolve(context: Context): String = format(context, *args)

    /** The arguments of the format, in order. */
    fun formatArgs(): Array<out Any> = args

    /** The resource's text with [formatArgs] put in. */
    fun format(context: Context, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
}

package com.zalratec.common

import android.content.Context
import com.s.km.TextResource

/** A text of the UI: a string resource and its format arguments. */
abstract class UiText(resId: Int, vararg args: Any) : TextResource(resId, *args) {
    fun getText(context: Context): String = toText(context)
}

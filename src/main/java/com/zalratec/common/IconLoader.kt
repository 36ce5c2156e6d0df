package com.zalratec.common

import android.content.Context
import android.graphics.drawable.Icon
import androidx.annotation.DrawableRes
import com.s.km.ViewUtilsKt

object IconLoader {
    /** The drawable resource as an icon; null when it gives no drawable. */
    @JvmStatic
    fun load(context: Context, @DrawableRes image: Int): Icon? = ViewUtilsKt.createIcon(context, image)
}

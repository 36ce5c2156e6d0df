package compat

import android.widget.TextView
import androidx.annotation.StyleRes

object TextAppearanceCompat {
    /** Sets the text view's size, style, colour and gravity from a text appearance style. */
    @JvmStatic
    fun setTextAppearance(textView: TextView, @StyleRes resId: Int) {
        textView.setTextAppearance(resId)
    }
}

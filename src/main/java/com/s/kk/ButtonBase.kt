/*
 * A base for themed containers that hold one inner Button, supplied by subclasses through
 * innerButton. The container takes the clicks, while the enabled state and the text are forwarded
 * to the inner button. applyStyle reads the enabled, text and corner radius attributes; it calls
 * innerButton, so it can only run once a subclass can return its button.
 */
package com.s.kk

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.google.android.material.button.MaterialButton
import com.stripe.cots.R

sealed class ButtonBase(
    context: Context,
    attrs: AttributeSet?,
) : ThemedView(context, attrs) {

    abstract fun innerButton(): Button

    /**
     * Keeps the inner button's look in step with the container's enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        innerButton().isEnabled = enabled
    }

    fun setText(text: CharSequence?) {
        innerButton().text = text
    }

    fun setText(id: Int) {
        innerButton().setText(id)
    }

    fun applyStyle() {
        val enabled = styleAccessor.boolAttr(android.R.attr.enabled, true)
        val text = styleAccessor.textAttr(android.R.attr.text)

        isClickable = true // the container takes the clicks, not the inner button
        innerButton().isClickable = false
        isEnabled = enabled
        innerButton().isEnabled = enabled

        // XML text is used only when the inner button has none, so text already set on the button
        // wins.
        if (innerButton().text.isNullOrBlank()) setText(text)

        (innerButton() as? MaterialButton)?.apply {
            // -1 means the attribute is absent, and the corner radius is applied only when the
            // inner button is a MaterialButton.
            styleAccessor.dimenAttr(R.attr.cornerRadius, -1)
                .takeIf { it != -1 }
                ?.let { cornerRadius = it }
        }
    }
}

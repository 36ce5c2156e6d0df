/*
 * Defines a themed secondary button wrapping an inflated MaterialButton. The background color is
 * read from an attribute at construction. The text color and a shared background and stroke color
 * list are built from the theme in applyTheme, which the init block triggers through
 * applyCurrentTheme.
 */
package com.s.kk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import com.google.android.material.button.MaterialButton
import com.pridelio.databinding.SecondaryButtonBinding
import com.stripe.cots.R
import com.zalratec.state.ItemState as ComponentState

/**
 * A themed secondary button.
 */
internal class SecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ButtonBase(context, attrs) {
    private val binding = SecondaryButtonBinding.inflate(LayoutInflater.from(context), this)
    val button: MaterialButton = binding.button

    /**
     * Read once during construction and declared before init, so it is set when applyCurrentTheme
     * runs. SecondaryButtonBackground is used when the attribute is absent.
     */
    private val secondaryBackground = styleAccessor.themeColorAt(
        R.styleable.StripeSecondaryButton,
        R.styleable.StripeSecondaryButton_backgroundThemeColor,
        ThemeColor.SecondaryButtonBackground
    )

    init {
        applyCurrentTheme()
    }

    override fun applyTheme(theme: ComponentTheme) {
        // Both states use LightestBase; disabled text differs only by its 0.3f float entry.
        theme.colorStateListFor(
            mapOf(
                ComponentState.Enabled to ThemeColor.LightestBase,
                ComponentState.Disabled to ThemeColor.LightestBase
            ),
            mapOf(
                ComponentState.Disabled to 0.3f
            )
        )?.let {
            button.setTextColor(it)
        }

        // A single Default entry gives one color for every state, and the same list is used for
        // both the background tint and the stroke so they always match.
        theme.colorStateListFor(
            mapOf(
                ComponentState.Default to secondaryBackground
            )
        )?.let {
            button.backgroundTintList = it
            button.strokeColor = it
        }
    }

    override fun innerButton(): Button {
        return button
    }

}

/*
 * Wraps a MaterialButton as a themed icon button. Foreground and background theme colors, the
 * sameBackgroundWhenDisabled flag and a background float are read from styled attributes. The init
 * block sets up accessibility, the icon, its size, content description and corner radius, and then
 * applies the current theme. applyTheme tints the icon per state and picks one of two background
 * schemes depending on the flag.
 */
package com.s.kk

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.annotation.DrawableRes
import com.google.android.material.button.MaterialButton
import com.sdk.databinding.ImageButtonBinding
import com.stripe.cots.R
import com.zalratec.state.ItemState as ComponentState

/**
 * A themed image button.
 */
internal class IconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ButtonBase(context, attrs) {
    private val viewBinding = ImageButtonBinding.inflate(LayoutInflater.from(context), this)
    val button: MaterialButton = viewBinding.button

    var foregroundThemeColor by colorProperty(
        R.styleable.StripeImageButton,
        R.styleable.StripeImageButton_foregroundThemeColor,
        ThemeColor.Base7
    )

    var backgroundThemeColor by colorProperty(
        R.styleable.StripeImageButton,
        R.styleable.StripeImageButton_backgroundThemeColor,
        ThemeColor.Base3
    )

    /**
     * These fields are declared before init, so applyTheme can use them when applyCurrentTheme
     * runs at the end of that block.
     */
    private val sameBackgroundWhenDisabled: Boolean = styleAccessor.booleanAttrAt(R.styleable.StripeImageButton, R.styleable.StripeImageButton_sameBackgroundWhenDisabled)

    private val backgroundOpacity: Float = styleAccessor.floatAttrAt(
        R.styleable.StripeImageButton,
        R.styleable.StripeImageButton_backgroundThemeColorOpacity,
        1f
    )

    init {
        // The wrapper is hidden from accessibility services and the inner button is exposed, so
        // the content description set below is announced on the element users actually focus.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        button.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

        setIcon(
            styleAccessor.drawableAt(
                R.styleable.StripeImageButton,
                R.styleable.StripeImageButton_icon
            )
        )

        setIconSize(styleAccessor.dimensionAttr(R.attr.iconSize, 0))

        // When no contentDescription attribute is given, the button's existing description is
        // kept.
        styleAccessor.textAttr(android.R.attr.contentDescription)?.let { contentDescription ->
            button.contentDescription = contentDescription
        }

        // -1 means no corner radius was given
        styleAccessor.dimensionAttr(R.attr.cornerRadius, -1)
            .takeIf { it.toInt() != -1 }
            ?.let { cornerRadius ->
                button.cornerRadius = cornerRadius.toInt()
            }

        // Called last so the icon, size and corner radius are in place before the colors are
        // applied.
        applyCurrentTheme()
    }

    override fun applyTheme(theme: ComponentTheme) {
        // The icon uses foregroundThemeColor when enabled and the Disabled theme color when
        // disabled.
        theme.colorStateListFor(
            mapOf(
                ComponentState.Enabled to foregroundThemeColor,
                ComponentState.Disabled to ThemeColor.Disabled
            )
        )?.let {
            button.iconTint = it
        }

        // With the flag set, the plain background is made transparent and the ripple removed. Both
        // states use the same color and float, for example 0.5 for both when backgroundOpacity is
        // 0.5. The list is applied to the inner button and to this wrapper view.
        if (sameBackgroundWhenDisabled) {
            button.setBackgroundColor(Color.TRANSPARENT)
            button.rippleColor = null
            theme.colorStateListFor(
                mapOf(
                    ComponentState.Enabled to backgroundThemeColor,
                    ComponentState.Disabled to backgroundThemeColor
                ),
                mapOf(
                    ComponentState.Enabled to backgroundOpacity,
                    ComponentState.Disabled to backgroundOpacity
                )
            )?.let {
                button.backgroundTintList = it
                backgroundTintList = it
            }
        } else {
            // Otherwise, the enabled state uses backgroundThemeColor with backgroundOpacity (1f by
            // default), and the disabled state uses Base9 with 0.3f.
            theme.colorStateListFor(
                mapOf(
                    ComponentState.Enabled to backgroundThemeColor,
                    ComponentState.Disabled to ThemeColor.Base9
                ),
                mapOf(
                    ComponentState.Enabled to backgroundOpacity,
                    ComponentState.Disabled to 0.3f
                )
            )?.let {
                button.backgroundTintList = it
            }
        }
    }

    override fun innerButton(): Button {
        return button
    }

    /**
     * Takes a drawable resource id, which the init block passes from the icon attribute.
     */
    fun setIcon(@DrawableRes id: Int) {
        button.setIconResource(id)
    }

    fun setIconSize(size: Int) {
        button.iconSize = size
    }
}

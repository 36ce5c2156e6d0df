/*
 * Defines a themed button that wraps an inflated MaterialButton and can hold a running
 * ValueAnimator through AnimatorHolder. The text color, icon tint and background tint are built
 * per enabled and disabled state from the given ComponentTheme. The animator is cancelled when the
 * view leaves its window.
 */
package com.s.kk

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import com.google.android.material.button.MaterialButton
import com.sdk.databinding.AnimatedButtonBinding
import com.zalratec.state.ItemState as ComponentState

/**
 * A themed button that can hold a running animator.
 */
internal class AnimatedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ButtonBase(context, attrs),
    AnimatorHolder {
    /**
     * Stored here so cancelCurrentAnimator can reach whichever animator was last assigned; null
     * when none is running.
     */
    override var currentAnimator: ValueAnimator? = null

    private val viewBinding =
        AnimatedButtonBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
    /**
     * The inflated button is exposed publicly and is also what innerButton returns.
     */
    val button: MaterialButton = viewBinding.button

    init {
        // The field initializers run before this block, so button is already set when the theme is
        // applied.
        applyCurrentTheme()
    }

    override fun applyTheme(theme: ComponentTheme) {
        // Both states map to LightestBase, so a disabled button differs only by its 0.3f float
        // entry. The same list is used for the text color and the icon tint, and when the theme
        // returns null neither is changed.
        theme.colorStateListFor(
            mapOf(
                ComponentState.Enabled to ThemeColor.LightestBase,
                ComponentState.Disabled to ThemeColor.LightestBase,
            ),
            mapOf(
                ComponentState.Disabled to 0.3f,
            ),
        )?.let {
            button.setTextColor(it)
            button.iconTint = it
        }

        // The background switches between Primary and Disabled by state and is left unchanged if
        // no list is produced.
        theme.colorStateListFor(
            mapOf(
                ComponentState.Enabled to ThemeColor.Primary,
                ComponentState.Disabled to ThemeColor.Disabled,
            ),
        )?.let {
            button.backgroundTintList = it
        }
    }

    override fun innerButton(): Button {
        return button
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs after the superclass's detach handling so a stored animator is not left running on
        // a detached view.
        cancelCurrentAnimator()
    }
}

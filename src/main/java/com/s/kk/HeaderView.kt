/*
 * Shows themed header text whose auto-sizing, ellipsizing and line limit are read once from styled
 * attributes at construction. In ellipsize mode, onMeasure recomputes the line limit on each
 * measure pass from the height that is available. Text changes trigger a layout request in that
 * mode. The text color comes from a theme color property, Base9 by default, resolved in
 * applyTheme.
 */
package com.s.kk

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.sdk.databinding.HeaderBinding
import com.stripe.cots.R
import compat.TextAppearanceCompat
import kotlin.math.min
import kotlin.properties.Delegates

/**
 * A themed header text view.
 */
internal class HeaderView(context: Context, attrs: AttributeSet?) : ThemedLayout(context, attrs) {
    private val binding = HeaderBinding.inflate(LayoutInflater.from(context), this)
    private val textView: TextView = binding.header
    /**
     * These three flags are declared before the init block, so they are already read when it
     * assigns text and sets the auto-size and ellipsize options.
     */
    private val autoSize: Boolean = styleAccessor.booleanAt(R.styleable.StripeHeader, R.styleable.StripeHeader_autoSize, false)

    private val ellipsize: Boolean = styleAccessor.booleanAt(R.styleable.StripeHeader, R.styleable.StripeHeader_ellipsize, false)

    private val maxLines: Int = styleAccessor.intAttrAt(R.styleable.StripeHeader, R.styleable.StripeHeader_maxLines, Int.MAX_VALUE)

    /**
     * When ellipsizing, new text requests a layout so onMeasure can fit the line limit to the
     * current height again.
     */
    var text: CharSequence? by Delegates.observable<CharSequence?>(null) { _, _, newValue ->
        textView.text = newValue

        if (ellipsize) {
            requestLayout()
        }
    }

    var textColor: ThemeColor by colorProperty(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_textThemeColor,
        ThemeColor.Base9
    )

    init {
        text = styleAccessor.textAttr(android.R.attr.text)

        applyTextAppearance()

        if (autoSize) {
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            // Auto-size alone with no explicit maxLines limits the text to one line.
            textView.maxLines = effectiveMaxLines()
        }

        // Only END truncation is used; null turns ellipsizing off.
        textView.ellipsize = if (ellipsize) TextUtils.TruncateAt.END else null
    }

    override fun applyTheme(theme: ComponentTheme) {
        textView.setTextColor(
            theme.resolveColor(textColor)
        )
    }

    // Without an explicit limit, auto-sized text is kept to a single line
    private fun effectiveMaxLines() = when {
        // For example, maxLines 3 gives 3 whether or not autoSize is set, while an unset maxLines
        // gives 1 with autoSize and no limit otherwise.
        maxLines != Int.MAX_VALUE -> maxLines
        autoSize -> 1
        else -> Int.MAX_VALUE
    }

    private fun applyTextAppearance() {
        // The Header_Default style applies when no textAppearance attribute is given.
        val textAppearance = styleAccessor.resourceIdAt(
            R.styleable.StripeHeader,
            R.styleable.StripeHeader_textAppearance,
            R.style.Stripe_UiComponents_TextAppearance_Header_Default
        )
        TextAppearanceCompat.setTextAppearance(textView, textAppearance)

        val gravity = styleAccessor.intAttr(
            android.R.attr.gravity,
            -1
        )

        // -1 marks an absent gravity attribute, so the layout's own gravity is kept.
        if (gravity != -1) {
            textView.gravity = gravity
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ellipsize) {
            val maxLines = effectiveMaxLines()
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            // An UNSPECIFIED height gives no limit, so only the explicit line limit applies.
            val maxHeight = if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
                MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
            } else {
                Int.MAX_VALUE
            }

            // Example: EXACTLY 100px with 10px top and bottom padding leaves 80px, and a
            // lineHeight of 24 allows 3 lines, capped by effectiveMaxLines. If the height is
            // smaller than one line, allowedLines is 0 and the previous maxLines is kept.
            if (textView.lineHeight > 0 && maxHeight < Int.MAX_VALUE) {
                val allowedLines = maxHeight / textView.lineHeight
                if (allowedLines > 0) {
                    textView.maxLines = min(allowedLines, maxLines)
                }
            } else {
                textView.maxLines = maxLines
            }
        }

        // The line limit is set before the superclass measures, so children are measured with the
        // new limit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setTypeface(fontResId: Int) {
        val typeface = ResourcesCompat.getFont(context, fontResId)
        textView.typeface = typeface
    }

    internal companion object
}

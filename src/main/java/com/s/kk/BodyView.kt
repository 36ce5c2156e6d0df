/*
 * A themed text view that wraps one inflated TextView and reads text, hint, gravity, size,
 * auto-size, line limit, ellipsis and font from XML attributes at construction. Spanned text has
 * its annotations keyed "link" turned into clickable spans, coloured when a link colour is known.
 * setText stores the value and re-renders it. applyTheme, called by ThemedView on attach or when a
 * colour property changes, sets the text and hint colours, picks the link colour and re-renders
 * the stored text so links pick it up. A tapped link reports its position among the link
 * annotations and its annotation value to the current listener.
 */
package com.s.kk

import android.content.Context
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.sdk.binding.BodyViewBinding
import com.stripe.cots.R
import kotlin.properties.ReadWriteProperty

class BodyView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ThemedView(context, attrs) {

    private val binding = BodyViewBinding.inflate(LayoutInflater.from(context), this)
    private val textView = binding.body
    // Kept so applyTheme can re-render the last value given to setText with a newly chosen link
    // colour.
    private var text: CharSequence? = null
    private var hintText: CharSequence? = null

    // Null until applyTheme sets it, and applyTheme may set it back to null; while it is null,
    // links get no colour span.
    @ColorInt private var linkColor: Int? = null

    fun interface LinkClickListener {
        fun onLinkClicked(
            index: Int,
            value: String,
        )
    }

    // The default listener ignores clicks, so links work before setLinkClickListener is called and
    // no null check is needed.
    private var linkClickListener =
        LinkClickListener { _, _ ->
        }

    // The initial value comes from the StripeBodyView styleable, with Base7 as the fallback;
    // assigning a different value re-applies the current theme.
    private val textColorDelegate: ReadWriteProperty<Any?, ThemeColor> =
        colorProperty(R.styleable.StripeBodyView, R.styleable.StripeBodyView_textThemeColor, ThemeColor.Base7)
    private val hintColorDelegate: ReadWriteProperty<Any?, ThemeColor> =
        colorProperty(
            R.styleable.StripeBodyView,
            R.styleable.StripeBodyView_hintThemeColor,
            ThemeColor.Base6,
        )

    var textColor: ThemeColor by textColorDelegate
    var hintColor: ThemeColor by hintColorDelegate

    init {
        // This runs before any theme is applied and while linkColor is still null, so links set
        // here stay uncoloured until applyTheme re-renders them.
        setText(styleAccessor.textAttr(android.R.attr.text))
        setHint(styleAccessor.textAttr(android.R.attr.hint))
        // -1 means the attribute is absent, so the TextView's own gravity is kept; the text size
        // below uses the same sentinel.
        styleAccessor.intAttr(android.R.attr.gravity, -1).takeIf { it != -1 }?.let(textView::setGravity)
        styleAccessor.dimenAttr(android.R.attr.textSize, -1)
            .takeIf { it != -1 }
            ?.let {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
            }

        // Auto-size defaults maxLines to 1, and the explicit maxLines read just below overrides
        // that when it is present.
        if (styleAccessor.boolAttr(R.attr.autoSize, false)) {
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            textView.maxLines = styleAccessor.intAttr(R.attr.maxLines, 1)
        }

        styleAccessor.intAttr(R.attr.maxLines, -1).takeIf { it != -1 }?.let(textView::setMaxLines)

        // The flag allows only end ellipsis; false clears any ellipsis the TextView had.
        textView.ellipsize =
            if (styleAccessor.boolAttr(R.attr.ellipsize, false)) {
                TextUtils.TruncateAt.END
            } else {
                null
            }

        if (styleAccessor.boolAttr(R.attr.useMediumFont, false)) {
            textView.typeface = resources.getFont(R.font.inter_medium)
        }
    }

    private fun applyHint(text: CharSequence?) {
        textView.hint = text
    }

    private fun applyText(text: CharSequence?) {
        // Only SpannableString and SpannedString get link spans. A SpannedString is immutable, so
        // it is copied first. Any other CharSequence is shown as it is, and the movement method is
        // cleared because LinkMovementMethod is what delivers taps to ClickableSpan.
        when (text) {
            is SpannableString -> {
                textView.text = applyLinkSpans(text)
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            is SpannedString -> {
                textView.text = applyLinkSpans(SpannableString(text))
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            else -> {
                textView.text = text
                textView.movementMethod = null
            }
        }

        textView.requestLayout()
    }

    // Mutates s and returns it. Annotations are read from an immutable snapshot, so the spans
    // added inside the loop do not change the list being walked. Only "link" annotations are
    // counted, in the order getSpans returns them; for example, annotations link, bold, link give
    // the indexes 0 and 1.
    private fun applyLinkSpans(s: SpannableString): SpannableString {
        val spanned = SpannedString.valueOf(s)
        spanned.getSpans(0, spanned.length, Annotation::class.java)
            ?.toList().orEmpty()
            .filter { it.key == "link" }
            .forEachIndexed { i, link ->
                s.setSpan(
                    LinkSpan(i, link.value),
                    spanned.getSpanStart(link),
                    spanned.getSpanEnd(link),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                linkColor?.let {
                    s.setSpan(
                        ForegroundColorSpan(it),
                        spanned.getSpanStart(link),
                        spanned.getSpanEnd(link),
                        0,
                    )
                }
            }

        return s
    }

    // Text and hint colours change only when the theme has a list for them, but linkColor is
    // always overwritten, even with null.
    override fun applyTheme(theme: Theme) {
        theme.colorStateListFor(textColor)?.let(textView::setTextColor)
        theme.colorStateListFor(hintColor)?.let(textView::setHintTextColor)
        linkColor = theme.colorIntFor(ThemeColor.Secondary)
        applyText(text)
    }

    fun setLinkClickListener(listener: LinkClickListener) {
        linkClickListener = listener
    }

    fun setText(value: CharSequence?) {
        text = value
        applyText(text)
    }

    fun setHint(value: CharSequence?) {
        hintText = value
        applyHint(hintText)
    }

    // As an inner class it reads linkClickListener when tapped, so a listener set after the text
    // is still called.
    inner class LinkSpan(
        private val index: Int,
        private val value: String,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            linkClickListener.onLinkClicked(index, value)
        }

        /**
         * Super is not called, which drops both the underline and ClickableSpan's default link
         * colour; link colour comes only from the ForegroundColorSpan.
         */
        override fun updateDrawState(paint: TextPaint) {
            paint.isUnderlineText = false
        }
    }

    companion object
}

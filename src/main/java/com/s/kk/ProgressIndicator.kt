/*
 * Wraps a Material CircularProgressIndicator. Its size, track thickness and track corner radius
 * are set from styled attributes only when they are positive. The indicator and track colors are
 * theme color properties, Primary and Base3 by default, resolved and applied in applyTheme.
 */
package com.s.kk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pridelio.databinding.ProgressBinding
import com.stripe.cots.R

internal class ProgressIndicator @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ThemedLayout(context, attributeSet) {

    /**
     * Unlike the other components, the layout is inflated with attachToParent set to true.
     */
    private val binding = ProgressBinding.inflate(LayoutInflater.from(context), this, true)
    private val indicator: CircularProgressIndicator = binding.indicator

    var indicatorColor by themeColorProperty(ThemeColor.Primary)
    var trackColor by themeColorProperty(ThemeColor.Base3)

    init {
        // Each of these three attributes is applied only when greater than zero. A value of 0 or
        // less leaves the indicator's own default for that setting.
        styleAccessor.intAttrAt(R.styleable.StripeCircularProgressIndicator, R.styleable.StripeCircularProgressIndicator_progressIndicatorSize)
            .takeIf {
                it > 0
            }
            ?.let {
                indicator.setIndicatorSize(it)
            }

        styleAccessor.intAttrAt(R.styleable.StripeCircularProgressIndicator, R.styleable.StripeCircularProgressIndicator_progressTrackThickness)
            .takeIf {
                it > 0
            }
            ?.let {
                indicator.setTrackThickness(it)
            }

        styleAccessor.intAttrAt(R.styleable.StripeCircularProgressIndicator, R.styleable.StripeCircularProgressIndicator_progressTrackCornerRadius)
            .takeIf {
                it > 0
            }
            ?.let {
                indicator.setTrackCornerRadius(it)
            }
    }

    /**
     * The track and indicator colors are looked up separately. Each is skipped when findColor
     * returns null, so one can update without the other.
     */
    override fun applyTheme(theme: ComponentTheme) {
        theme.findColor(trackColor)?.let {
            indicator.setTrackColor(it.toInt())
        }
        theme.findColor(indicatorColor)?.let {
            indicator.setIndicatorColor(it.toInt())
        }
    }
}

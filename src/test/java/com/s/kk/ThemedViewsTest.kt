package com.s.kk

import android.app.Activity
import android.text.SpannableString
import android.text.Annotation
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pridelio.databinding.SwitchBinding
import com.pridelio.settings.Settings
import com.pridelio.settings.SettingsHolder
import com.stripe.cots.R
import com.ui.theme.ColorTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemedViewsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val theme = ColorTheme(
        "#635BFF", "#0055DE", "#00D924", "#A3ACBA", "#008C3A", "#F5A623", "#DF1B41",
        "#FFFFFF", "#F6F8FA", "#EBEEF1", "#D5DBE1", "#A3ACBA", "#87909F", "#545969", "#353A44", "#1A1B25",
        "#30313D",
    )

    @After
    fun resetSettings() {
        SettingsHolder.instance = null
    }

    private fun attributes(vararg pairs: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { pairs.forEach { (attr, value) -> addAttribute(attr, value) } }.build()

    private fun <T : View> attach(view: T): T {
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        return view
    }

    @Test
    fun themedViewsTakeTheirAttributesAndTheTheme() {
        SettingsHolder.instance = Settings(theme)
        val header = attach(HeaderView(activity, attributes(android.R.attr.text to "Pay", R.attr.textThemeColor to "primary", R.attr.ellipsize to "true")))
        val headerText = header.findViewById<TextView>(R.id.header_view)
        assertEquals("Pay", headerText.text.toString())
        assertEquals(0xFF0055DE.toInt(), headerText.currentTextColor)
        assertEquals(TextUtils.TruncateAt.END, headerText.ellipsize)
        header.textColor = ThemeColor.Critical
        assertEquals(0xFFDF1B41.toInt(), headerText.currentTextColor)

        val body = attach(BodyView(activity, attributes(android.R.attr.text to "Hold the card", R.attr.textThemeColor to "base7", R.attr.useMediumFont to "true")))
        val bodyText = body.findViewById<TextView>(R.id.body)
        assertEquals("Hold the card", bodyText.text.toString())
        assertEquals(0xFF545969.toInt(), bodyText.currentTextColor)
        assertNotNull(bodyText.typeface)

        var clicks = 0
        val icon = attach(IconButton(activity, attributes(R.attr.icon to "@drawable/ic_button_back", R.attr.iconSize to "16dp", android.R.attr.contentDescription to "Back")))
        icon.button.setOnClickListener { clicks++ }
        icon.button.performClick()
        assertEquals(1, clicks)
        assertEquals("Back", icon.button.contentDescription)
        assertEquals(16, icon.button.iconSize)
        assertEquals(16, icon.button.compoundDrawablesRelative[0].bounds.width())
        assertEquals(0xFF545969.toInt(), icon.button.iconTint!!.defaultColor)

        val secondary = attach(SecondaryButton(activity, attributes(R.attr.backgroundThemeColor to "accent")))
        assertEquals(0xFF635BFF.toInt(), secondary.button.backgroundTintList!!.defaultColor)
        assertEquals(0xFF635BFF.toInt(), secondary.button.strokeColor!!.defaultColor)

        val progress = attach(ProgressIndicator(activity, attributes(R.attr.progressIndicatorSize to "30dp")))
        progress.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        assertEquals(30, progress.findViewById<View>(R.id.internal_progress_indicator).measuredWidth)

        val switchParent = attach(FrameLayout(activity))
        val switch = SwitchBinding.inflate(LayoutInflater.from(activity), switchParent).switchButton
        var checked: Boolean? = null
        switch.setOnCheckedChangeListener { _, isChecked -> checked = isChecked }
        switch.performClick()
        assertEquals(true, checked)
    }

    @Test
    fun withoutAThemeTheViewsKeepTheirOwnColours() {
        val header = attach(HeaderView(activity, attributes(android.R.attr.text to "Pay")))
        val headerText = header.findViewById<TextView>(R.id.header_view)
        val before = headerText.currentTextColor
        header.textColor = ThemeColor.Critical
        assertEquals(before, headerText.currentTextColor)
    }

    @Test
    fun anEllipsizedHeaderKeepsToTheLinesThatFit() {
        val header = attach(HeaderView(activity, attributes(android.R.attr.text to "Pay", R.attr.ellipsize to "true", R.attr.maxLines to "3")))
        val headerText = header.findViewById<TextView>(R.id.header_view)
        val lineHeight = headerText.lineHeight

        header.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(lineHeight * 2, View.MeasureSpec.AT_MOST))
        assertEquals(2, headerText.maxLines)
        header.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(lineHeight * 10, View.MeasureSpec.EXACTLY))
        assertEquals(3, headerText.maxLines)
        header.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(lineHeight / 2, View.MeasureSpec.EXACTLY))
        assertEquals(3, headerText.maxLines)
    }

    @Test
    fun aTappedLinkOfTheBodyReachesItsListener() {
        SettingsHolder.instance = Settings(theme)
        val body = attach(BodyView(activity))
        val text = SpannableString("Read the terms").apply {
            setSpan(Annotation("link", "terms"), 9, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(Annotation("type", "plain"), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val clicked = mutableListOf<Pair<Int, String>>()
        body.setLinkClickListener { index, value -> clicked.add(index to value) }
        body.setText(text)

        val shown = body.findViewById<TextView>(R.id.body).text as Spanned
        val links = shown.getSpans(0, shown.length, BodyView.LinkSpan::class.java)
        assertEquals(1, links.size)
        assertEquals(9, shown.getSpanStart(links[0]))
        links[0].onClick(body)
        assertEquals(listOf(0 to "terms"), clicked)

        body.setText("plain")
        assertNull(body.findViewById<TextView>(R.id.body).movementMethod)
    }

    @Test
    fun aColourThatDoesNotParseIsLeftOut() {
        val broken = ColorTheme("#635BFF", "blue", "", "", "", "", "", "#FFFFFF", "", "", "", "", "", "", "", "#000000", "")
        assertEquals(0xFF635BFF.toInt(), broken.colorIntFor(ThemeColor.Accent))
        assertNull(broken.colorIntFor(ThemeColor.Primary))
        assertEquals(0x80FFFFFF.toInt(), broken.colorIntFor(ThemeColor.LightestBase, 0.5f))
        assertEquals(0xFF000000.toInt(), broken.resolveColor(ThemeColor.DarkestBase))
        assertTrue(broken.colorStateListFor(mapOf(com.zalratec.state.ItemState.Enabled to ThemeColor.Primary)) == null)
    }
}

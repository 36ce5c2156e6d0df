package com.s.kj

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pridelio.settings.Settings
import com.pridelio.settings.SettingsHolder
import com.s.km.ViewUtilsKt
import com.stripe.cots.R
import com.ui.theme.ColorTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class QrCodeScreenTest {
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

    // Real text measures, so the label has its true size beside the icon.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun theScanToPayScreenShowsItsCodeAndCancels() {
        SettingsHolder.instance = Settings(theme)
        val binding = QrCodeBinding.bind(LayoutInflater.from(activity).inflate(R.layout.stripe_terminal_qr_code, null))
        activity.setContentView(binding.root)
        val code = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        var cancelled = 0

        binding.header.text = "12,00 €"
        binding.qrLabel.text = "QR"
        binding.qrImage.setImageBitmap(code)
        binding.qrIcon.setImageIcon(ViewUtilsKt.createIcon(activity, R.drawable.ic_button_back))
        ViewUtilsKt.setOptionalClick(binding.cancelButton.terminal, true) { cancelled++; Unit }
        binding.cancelButton.terminal.performClick()
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        binding.root.layout(0, 0, 480, 800)

        assertEquals("Scan to pay", binding.scanPrompt.text.toString())
        // The header button, the amount, the QR card and the prompt stand one below another.
        fun bounds(view: View) = Rect(0, 0, view.width, view.height).also { binding.rootLayout.offsetDescendantRectToMyCoords(view, it) }
        val shown = listOf(binding.cancelButton.terminal, binding.header, binding.qrLayout, binding.scanPrompt).map(::bounds)
        for (i in shown.indices) for (j in i + 1 until shown.size) assertFalse("$i covers $j", Rect.intersects(shown[i], shown[j]))
        assertTrue(shown[2].bottom <= shown[3].top)
        // Inside the QR card, the icon and its label stand side by side above the code.
        val card = listOf(binding.qrIcon, binding.qrLabel, binding.qrImage).map(::bounds)
        for (i in card.indices) for (j in i + 1 until card.size) assertFalse("card $i covers $j", Rect.intersects(card[i], card[j]))
        card.forEach { assertTrue("$it outside the card", shown[2].contains(it)) }
        assertSame(code, (binding.qrImage.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
        assertEquals(24, binding.qrIcon.drawable.intrinsicWidth)
        assertEquals(1, cancelled)
        assertSame(binding.cancelButton.terminal, binding.cancelButton.root)
        // The edit button takes the theme's primary colour and light text.
        assertEquals(0xFF0055DE.toInt(), binding.buttonEdit.button.backgroundTintList!!.defaultColor)
        assertEquals(0xFFFFFFFF.toInt(), binding.buttonEdit.button.textColors.defaultColor)
    }

    @Test
    fun aHiddenButtonLosesItsClick() {
        val binding = QrCodeBinding.bind(LayoutInflater.from(activity).inflate(R.layout.stripe_terminal_qr_code, null))
        val cancel = binding.cancelButton.terminal
        var cancelled = 0
        ViewUtilsKt.setOptionalClick(cancel, true) { cancelled++; Unit }
        ViewUtilsKt.setOptionalClick(cancel, false) { cancelled++; Unit }

        assertEquals(View.GONE, cancel.visibility)
        assertFalse(cancel.hasOnClickListeners())
        cancel.performClick()
        assertEquals(0, cancelled)
    }

    @Test
    fun anIncludeThatIsNoActionButtonFailsTheBinding() {
        val error = runCatching { ActionButtonBinding.bind(FrameLayout(activity)) }.exceptionOrNull()
        assertEquals(ClassCastException::class.java, error!!.javaClass)
    }
}

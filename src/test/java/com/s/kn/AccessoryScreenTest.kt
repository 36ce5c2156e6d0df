package com.s.kn

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import com.pridelio.views.AccessoryScreenBinding
import com.stripe.cots.R
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class AccessoryScreenTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val terminal = ItemResources.OnDeviceResources(
        Labels.AssetLabel(R.string.message_scan_to_pay), R.drawable.ic_button_back, R.color.stripe_terminal_primary,
    )

    private fun png(): ByteArray =
        ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    private fun inflate() = AccessoryScreenBinding.inflate(LayoutInflater.from(activity), null, false)

    @Test
    fun theAccessoryScreenShowsTheAccessoryAndItsHeaderButtonActs() {
        val binding = inflate()
        activity.setContentView(binding.root)
        var actions = 0

        AccessoryScreenBinder.bind(binding, AccessoryText.Name("Card reader"), terminal, png(), false) { actions++; Unit }

        assertEquals("Connect Card reader", binding.accessoryName.text.toString())
        assertEquals("Hold the accessory near the terminal", binding.instruction.text.toString())
        assertEquals("Scan to pay", binding.terminalName.text.toString())
        assertEquals(0xFF635BFF.toInt(), binding.iconBackground.backgroundTintList!!.defaultColor)
        assertEquals("#635BFF", binding.iconBackground.contentDescription)
        assertEquals(View.VISIBLE, binding.terminalIcon.visibility)
        assertNotNull(binding.terminalIcon.drawable)
        assertEquals(4, binding.accessoryImage.drawable.intrinsicWidth)
        val headerButton = binding.header.actionButton
        assertEquals(activity.getString(R.string.message_restart_transaction), headerButton.contentDescription)
        headerButton.performClick()
        assertEquals(1, actions)
    }

    @Test
    fun unreadableImageBytesStillLeaveTheScreenBound() {
        val binding = inflate()
        val remote = ItemResources.LuxePaymentMethodAssets(Labels.RemoteLabel("Terminal"), null, 0xFF112233.toInt())

        AccessoryScreenBinder.bind(binding, AccessoryText.Name("Pin pad"), remote, byteArrayOf(1, 2, 3), true) { Unit }

        assertNull(binding.terminalIcon.drawable)
        assertEquals("Terminal", binding.terminalName.text.toString())
        assertEquals("#112233", binding.iconBackground.contentDescription)
        assertEquals(activity.getString(R.string.message_cancel), binding.header.actionButton.contentDescription)
    }

    @Test
    fun remoteIconBytesMakeTheIconAndMissingOnesNone() {
        val bytes = png()
        val withIcon = ItemResources.LuxePaymentMethodAssets(Labels.RemoteLabel("T"), bytes.toByteString(), 0)
        assertEquals(bytes.toList(), withIcon.getIcon(activity)!!.dataBytes.toList())
        val withoutIcon = ItemResources.OnDeviceResources(Labels.AssetLabel(R.string.message_cancel), null, R.color.stripe_terminal_text)
        assertNull(withoutIcon.getIcon(activity))
        assertEquals(
            android.content.res.Resources.NotFoundException::class.java,
            runCatching { ItemResources.OnDeviceResources(Labels.AssetLabel(R.string.message_cancel), null, 0).getColorStateList(activity) }
                .exceptionOrNull()!!.javaClass,
        )
    }
}

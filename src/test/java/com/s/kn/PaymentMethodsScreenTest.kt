package com.s.kn

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pridelio.views.PaymentMethodItemBinding
import com.s.kj.PaymentMethodsBinding
import com.stripe.cots.R
import com.stripe.stripeterminal.external.models.PaymentMethodType
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsScreenTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val wechat = PaymentMethodItem(
        PaymentMethodType.WECHAT_PAY,
        PaymentMethodAsset.OnDeviceResources(
            R.string.message_scan_to_pay, R.string.message_choose_an_option, R.drawable.ic_button_back,
            R.color.stripe_terminal_primary,
        ),
    )
    private val affirm = PaymentMethodItem(
        PaymentMethodType.AFFIRM,
        PaymentMethodAsset.LuxePaymentMethodAssetPack("Affirm", null, byteArrayOf(1, 2).toByteString(), 0xFF00FF00.toInt()),
    )

    private fun show(view: View) {
        activity.setContentView(view)
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
    }

    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun aTappedMethodReachesTheCallerAndTheHeaderButtonItsAction() {
        val binding = PaymentMethodsBinding.bind(LayoutInflater.from(activity).inflate(R.layout.stripe_terminal_payment_methods, null))
        binding.paymentMethods.layoutManager = LinearLayoutManager(activity)
        val chosen = mutableListOf<PaymentMethodType>()
        var actions = 0
        PaymentMethodsScreenBinder.bind(
            binding,
            linkedMapOf(SectionHeaderItem(Labels.HeaderLabel(R.string.message_pay_with)) to listOf(wechat, affirm)),
            false,
            { actions++; Unit },
            { chosen.add(it); Unit },
        )
        show(binding.root)

        val list = binding.paymentMethods
        assertEquals(2, list.adapter!!.itemCount)
        val first = PaymentMethodItemBinding(com.s.kj.PaymentMethodItemBinding.bind(list.row(0)))
        assertEquals("Scan to pay", first.name.text.toString())
        assertEquals(View.VISIBLE, first.source.visibility)
        assertEquals("Choose an option", first.source.text.toString())
        assertEquals("#635BFF", first.imageContainer.contentDescription)
        assertNotNull(first.icon.drawable)
        assertEquals("Affirm", PaymentMethodItemBinding(com.s.kj.PaymentMethodItemBinding.bind(list.row(1))).name.text.toString())

        first.clickArea.performClick()
        list.row(1).performClick()
        assertEquals(listOf(PaymentMethodType.WECHAT_PAY, PaymentMethodType.AFFIRM), chosen)

        val headerButton = binding.cancelButton.terminal
        // The list fills the screen below the header button, so it takes no tap meant for the button.
        val listBounds = Rect(0, 0, list.width, list.height).also { binding.rootLayout.offsetDescendantRectToMyCoords(list, it) }
        assertTrue(headerButton.height > 0 && listBounds.top >= headerButton.bottom && listBounds.bottom == 800)
        assertEquals(activity.getString(R.string.message_return_to_collect_payment_screen), headerButton.contentDescription)
        headerButton.performClick()
        assertEquals(1, actions)
    }

    @Test
    fun aRowReboundToAMethodWithoutDescriptionNoLongerShowsTheEarlierOne() {
        val adapter = PaymentMethodAdapter(listOf(wechat, affirm), { Unit })
        val row = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)

        assertEquals(View.GONE, PaymentMethodItemBinding(com.s.kj.PaymentMethodItemBinding.bind(row.itemView)).source.visibility)
    }

    @Test
    fun backNavigationKeepsTheHeaderButtonsOwnLook() {
        val binding = PaymentMethodsBinding.bind(LayoutInflater.from(activity).inflate(R.layout.stripe_terminal_payment_methods, null))
        PaymentMethodsScreenBinder.bind(binding, emptyMap<SectionHeaderItem, List<PaymentMethodItem>>(), true, { Unit }, { Unit })

        assertEquals(activity.getString(R.string.message_cancel), binding.cancelButton.terminal.contentDescription)
        assertEquals(0, binding.paymentMethods.adapter!!.itemCount)
    }

    @Test
    fun sectionHeadersShowTheirTitleAndIgnoreTaps() {
        val header = SectionHeaderItem(Labels.HeaderLabel(R.string.message_choose_an_option))
        val chosen = mutableListOf<PaymentMethodType>()
        val adapter = PaymentMethodAdapter(listOf(header, wechat), { chosen.add(it) })
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        show(FrameLayout(activity).apply { addView(list) })

        val title = com.s.kj.SectionHeaderBinding.bind(list.row(0)).header
        assertEquals("Choose an option", title.text.toString())
        list.row(0).performClick()
        adapter.selectItem(0)
        adapter.selectItem(RecyclerView.NO_POSITION)
        adapter.selectItem(5)
        assertTrue(chosen.isEmpty())
        adapter.selectItem(1)
        assertEquals(listOf(PaymentMethodType.WECHAT_PAY), chosen)
    }

    @Test
    fun aMissingChildIsNamedInTheBindingError() {
        val withoutList = LayoutInflater.from(activity).inflate(R.layout.stripe_terminal_payment_methods, null) as android.view.ViewGroup
        val content = withoutList.findViewById<android.view.ViewGroup>(R.id.layout_content)
        content.removeView(content.findViewById(R.id.list_payment_methods))

        val error = runCatching { PaymentMethodsBinding.bind(withoutList) }.exceptionOrNull()
        assertEquals("Missing required view with ID: com.garratix.app:id/list_payment_methods", error!!.message)
    }
}

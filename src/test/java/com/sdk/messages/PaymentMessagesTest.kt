package com.sdk.messages

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.stripe.cots.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentMessagesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun messagesResolveTheirResourceWithTheirArguments() {
        assertEquals("12,50 €", PaymentMessages.CardAmount("12,50 €").resolve(context))
        assertEquals("Scan to pay", PaymentMessages.MessageScanToPay.resolve(context))
    }

    @Test
    fun payWithPutsInTheNameOfThePaymentMethodResource() {
        val name = context.getString(R.string.message_scan_to_pay)

        assertEquals("Pay with $name", PaymentMessages.PayWithMessage(R.string.message_scan_to_pay).resolve(context))
        assertEquals("Pay with Luxe", PaymentMessages.LuxePayWithMessage("Luxe").resolve(context))
    }
}

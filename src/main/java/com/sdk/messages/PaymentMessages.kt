/*
 * Declares payment-screen texts as ResourceText subclasses that pass a string resource id and
 * optional format arguments to the superclass. PaymentMethodSectionLabel also holds shared static
 * counters for sampling free heap memory.
 */
package com.sdk.messages

import android.content.Context
import com.sdk.text.ResourceText
import com.stripe.cots.R

class PaymentMessages {
    /**
     * The amount is the only format argument of R.string.card_amount.
     */
    data class CardAmount(private val amount: String) : ResourceText(R.string.card_amount, amount)

    data class PaymentMethodLabel(private val paymentMethodNameRes: Int) :
        ResourceText(
            paymentMethodNameRes,
        )

    data class PaymentMethodSectionLabel(private val sectionLabelRes: Int) :
        ResourceText(
            sectionLabelRes,
        ) {
        companion object {
            @JvmField
            var cachedFreeMemory: Int = 0

            @JvmField
            var callCount: Int = 0

            // Re-reads the runtime's free memory only once every 7001491 calls.
            @JvmStatic
            fun sampleFreeMemory(): Int {
                // The count is read before it is incremented, so the first call (count 0) and the
                // call at count 7001491 refresh the cache, and every other call returns it.
                val count = callCount
                val remainder = count % 7001491
                callCount = count + 1
                if (remainder != 0) {
                    return cachedFreeMemory
                }
                // freeMemory returns a Long, so it is capped at Int.MAX_VALUE before narrowing.
                cachedFreeMemory = Runtime.getRuntime().freeMemory().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                return cachedFreeMemory
            }
        }
    }

    data class PayWithMessage(private val paymentMethodNameRes: Int) :
        ResourceText(
            R.string.message_pay_with,
            paymentMethodNameRes
        ) {
        // Every format argument is replaced by the resolved payment method name.
        override fun resolve(context: Context): String {
            // Mapping keeps the superclass's argument count while putting the resolved name in
            // every slot.
            val args = formatArgs()
                .map { context.getString(paymentMethodNameRes) }
                .toTypedArray()
            return format(context, *args)
        }
    }

    /**
     * Unlike PayWithMessage, the name is passed as a ready string.
     */
    data class LuxePayWithMessage(private val paymentMethodName: String) : ResourceText(R.string.message_pay_with, paymentMethodName)

    data object MessageScanToPay : ResourceText(
        R.string.message_scan_to_pay,
    )

    data class LuxePaymentMethodLabel(private val paymentMethodName: String) :
        ResourceText(
            R.string.luxe_payment_method_name,
            paymentMethodName,
        )
}

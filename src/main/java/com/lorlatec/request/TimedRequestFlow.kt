/*
 * Runs a card command that, when extended logging data is required, first asks the request channel
 * for a TLV and waits up to the timeout for it. Whichever of the timer or the reply first sets
 * processingStarted wins, so either a processing failure is reported or continueWith runs with the
 * reply. Without that requirement it continues at once with no TLV. The command sent is the
 * command data wrapped in the command template tag, followed by the stored TLV's bytes.
 */
package com.lorlatec.request

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.lorlatec.context.TerminalMessageIdentifier
import com.s.ec.TransactionContext
import com.lorlatec.response.CardResponse
import com.lorlatec.stage.ProcessingStage
import com.lorlatec.timing.TimerHandle
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

internal class TimedRequestFlow(transactionContext: TransactionContext<ProcessingStage>) : RequestFlow(transactionContext) {
    private val context = transactionContext
    /**
     * In milliseconds, giving the reply 30 seconds before the failure outcome is reported.
     */
    private val timeoutMillis = 30000L

    private var timeout: TimerHandle<Unit>? = null

    // Set when the timeout fires or the card reply is accepted, whichever comes first
    val processingStarted = AtomicBoolean(false)

    override fun begin() {
        if (context.processingData().extendedLoggingDataRequired) {
            timeout = context.scheduleAfter(timeoutMillis, {
                // compareAndSet makes the timer and the reply exclusive, so this does nothing if
                // the reply came first.
                if (processingStarted.compareAndSet(false, true)) {
                    context.reportOutcome(TerminalMessageIdentifier.PROCESSING_FAILED, UiRequest.MessageIdentifier.PROCESSING_ERROR)
                }
            })

            val extendedLoggingDataRequest = ExtendedLoggingDataRequest(context.processingData())
            extendedLoggingDataRequest.pdol
            extendedLoggingDataRequest.pdolUpdate
            extendedLoggingDataRequest.cardFeatureVersionNumber
            extendedLoggingDataRequest.cardFeatureDescriptor
            context.requestChannel().send(extendedLoggingDataRequest) { tlv: Tlv? ->
                if (processingStarted.compareAndSet(false, true)) {
                    // Cancels the timer after the reply wins; if the timer fires anyway, the flag
                    // already set stops it.
                    timeout?.cancel()
                    continueWith(tlv)
                }
            }
            // Returning here prevents a second continuation without a TLV, so the command runs
            // only from the reply callback.
            return
        }
        RequestFlow.continueWithoutTlv(this)
    }

    override fun loggingIndex(): Int {
        return 0
    }

    /**
     * With no stored TLV, tlvBytes is empty and only the template-wrapped command data is sent.
     */
    override fun buildResponse(): CardResponse = transactionContext.cardChannel().transmit(Tlv(EmvTag.COMMAND_TEMPLATE.tagValue(), processingDataBytes()).toByteArray() + tlvBytes())

    companion object {
        @JvmField
        var cached: Int =
                0

        @JvmField
        var calls: Int =
                0

        // Increments calls on every call. A fresh random value is drawn only when the
        // pre-increment count is a multiple of the divisor, which includes the very first call;
        // otherwise the stored value is returned.
        fun nextCached(): Int {
            val invocationCount = calls++

            if (invocationCount % 5479742 != 0) {
                return cached
            }

            val random = Random()
            cached = random.nextInt()

            return cached
        }
    }
}

package com.lorlatec.request

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.ec.TransactionContext
import com.lorlatec.logging.LogEntry
import com.lorlatec.response.CardResponse
import com.lorlatec.stage.ProcessingStage

/**
 * Abstract flow that stores a [Tlv], records an extended logging entry when
 * [ProcessingData.extendedLoggingEnabled] is set, runs the command from [buildResponse]
 * and stores its result in [ProcessingData.lastResponse].
 */
internal abstract class RequestFlow(val transactionContext: TransactionContext<ProcessingStage>) {

    /**
     * Public entry point for subclasses.
     */
    fun start() {
        begin()
    }

    /**
     * hook for subclasses to perform actual work.
     */
    abstract fun begin()

    /**
     * Value passed to the extended logging entry.
     */
    abstract fun loggingIndex(): Int

    /**
     * Build concrete [CardResponse] to notify the
     * result.
     */
    abstract fun buildResponse(): CardResponse

    private var storedTlv: Tlv? = null

    fun continueWith(tlv: Tlv?) {
        // Stored first, because both the log entry and tlvBytes read it later.
        this.storedTlv = tlv

        val processingData = transactionContext.processingData()
        // process extended logging if flag is enabled
        if (processingData.extendedLoggingEnabled) {
            // With deferred logging, no entry is built here. The command is dispatched once and
            // the method returns early to avoid a second dispatch below.
            if (processingData.deferredLogging) {
                transactionContext.extendedLogger()
                dispatch { buildResponse() }
                return
            } else {
                val currentData = transactionContext.processingData()
                val flowControl = transactionContext.extendedLogger()
                val entryBuilder = LogEntry.Builder(currentData.commandData(), loggingIndex())
                entryBuilder.selectedAidIndex = currentData.applicationSelection.selectedEntry?.index()
                // The qualifier bytes are copied so that the entry keeps the values seen at this
                // command.
                entryBuilder.ctq.content = currentData.cardTransactionQualifiers()?.toByteArray()?.copyOf()
                entryBuilder.ttq.content = currentData.terminalTransactionQualifiers().toByteArray()
                entryBuilder.pdolData = storedTlv?.copy()

                flowControl.record(entryBuilder.build())
            }
        }

        // Reached when logging is off or after an immediate entry has been recorded.
        dispatch { buildResponse() }
    }

    companion object {
        fun continueWithoutTlv(flow: RequestFlow) {
            flow.continueWith(null)
        }
    }

    fun processingDataBytes(): ByteArray {
        return transactionContext.processingData().commandData().toByteArray()
    }

    fun tlvBytes(): ByteArray {
        // Returns an empty array when no TLV is stored, so concatenating it adds nothing.
        return storedTlv?.toByteArray() ?: kotlin.ByteArray(0)
    }

    private fun dispatch(function: () -> CardResponse) {
        transactionContext.runCommand(function,
                {
                    // A response marked as execution failed is stored as null. The context
                    // completes either way.
                    transactionContext.processingData().lastResponse = it?.takeUnless { it.isExecutionFailed }
                    // The card's answer is also the response that the steps after the command read as k.
                    transactionContext.processingData().k = transactionContext.processingData().lastResponse as? com.lorlatec.apdu.GpoResponse
                    transactionContext.complete()
                },
                {
                    // The error path fails the context and leaves lastResponse unchanged.
                    transactionContext.fail()
                })
    }
}

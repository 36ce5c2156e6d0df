/*
 * Decides whether to send the terminal's write data storage commands and sends them in order.
 * There are four gates: the feature must be enabled, the count of write templates must equal
 * formatVersion, the card's version and feature descriptor must both be present, and both must
 * match the terminal's values. Every path that skips writing ends with the same
 * FlowCompletion.complete call. The write path hands a work action, a done action and a failure
 * action to s.execute, and the done action is what completes the flow there.
 */
package com.s.ci

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dn.ByteInfo
import com.payment.card.FeatureDescriptor
import com.payment.errors.IoExecutionException
import com.payment.flow.FlowCompletion
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.payment.util.toDisplayString
import com.payment.util.toUnsignedInt
import com.sdk.tagcontext.TagContext

class WriteDataStorageStep : FlowHandler<TagContext> {
    /**
     * Sends each command's content, or an empty array when the TLV has none, in list order. Each
     * success stores the status value masked by counterMask plus one, so bits outside counterMask
     * are not kept. The first failed response throws IoExecutionException, and the remaining
     * commands are not sent.
     */
    private class WriteCommandsAction(
            private val outer: WriteDataStorageStep,
            private val commands: List<Tlv>,
            private val context: TransactionContext<*>) : () -> Unit {
        override fun invoke() {
            commands.forEach { tlv ->
                val response = context.transceiver().writeDataStorage(tlv.content ?: byteArrayOf())
                if (response.isSuccessful) {
                    context.processingData().D().apply {
                        val current = this.status.value().toUnsignedInt() and counterMask
                        this.status = ByteInfo(current.inc().toByte())
                        this.status.value().toUnsignedInt()
                    }
                } else {
                    throw IoExecutionException("IO execution failed of the WriteDataStorage Command for:$tlv")
                }
            }
        }
    }

    /**
     * Runs after all writes succeed: it marks data storage complete and then finishes the flow
     * with the same arguments as the skip paths.
     */
    private class DataStorageDoneAction(private val outer: WriteDataStorageStep, private val s: TransactionContext<*>) : (Unit) -> Unit {
        override fun invoke(unit: Unit) {
            s.processingData().D().markComplete(true)
            FlowCompletion.complete(s, 0, null, true, 1)
        }
    }

    override fun execute(s: TransactionContext<TagContext>) {
        // When the feature is disabled, the flow completes at once. When it is enabled, L is set
        // to true before any other check, so it stays true even if a later check skips the writes.
        if (s.processingData().Y.enabled) {
            s.processingData().L = true
            val terminal = s.processingData().Y
            val dataStorageCount = terminal.tlvs.count { it.tag == As.WRITE_DATA_STORAGE_TEMPLATE.Build() }
            // Writes are considered only when the number of write data storage templates equals
            // formatVersion; for example, 2 templates with formatVersion 2 go on, while 1 template
            // with formatVersion 2 completes without writing.
            if (dataStorageCount == terminal.formatVersion) {
                val card3Data = s.processingData().B()
                val serialNumber = s.processingData().cardFeatureDescriptor()
                val cardMkdVersion = card3Data?.content?.toDisplayString()
                // Both the card version TLV and the card feature descriptor are required; if
                // either is missing, the flow completes without writing.
                if (serialNumber == null || card3Data == null) {
                    FlowCompletion.complete(s, 0, null, true, 1)
                    return
                }
                val cardMkdSerialNumber = serialNumber

                val terminal = s.processingData().Y
                val cardFeatureDescriptor = terminal.tlvs
                        ?.find { it.tag == As.CARD_FEATURE_DESCRIPTOR.Build() }
                        ?.content?.let { FeatureDescriptor(it) }
                val terminalCardFeatureVersion = terminal.tlvs
                        ?.find { it.tag == As.CARD_FEATURE_VERSION_NUMBER.Build() }
                // This is true only when the card version bytes equal the terminal's version bytes
                // and the card descriptor bytes equal the terminal's descriptor bytes. A missing
                // terminal version is compared as an empty array, and a missing terminal
                // descriptor or null card content gives false.
                val usePayPassFlow = card3Data.content?.contentEquals(terminalCardFeatureVersion?.content ?: byteArrayOf())
                        ?.takeIf { it }
                        ?.let { cardMkdSerialNumber.toByteArray() }
                        ?.let { cardFeatureDescriptor }
                        ?.let { cardMkdSerialNumber.toByteArray().contentEquals(it.toByteArray()) } ?: false

                val mkdVersion = terminalCardFeatureVersion?.content?.toDisplayString()

                when (usePayPassFlow) {
                    true -> {
                        // Before the writes, completion is reset to false and the eighth status
                        // bit is set; DataStorageDoneAction sets completion to true again once
                        // every command has succeeded.
                        s.processingData().D().markComplete(false)
                        s.processingData().D().status.setBit(ByteInfo.Bit.EIGHTH)
                        val dataStorageCommandsToExecute = s.processingData().Y.dataStorageCommands
                        val dataStorageCommandsToExecuteSize = dataStorageCommandsToExecute.size
                        // An empty command list finishes the flow here, so neither the done action
                        // nor the failure action runs.
                        if (dataStorageCommandsToExecute.isNotEmpty()) {
                            // On this path, completion is left to the actions handed to s.execute
                            // rather than to a direct FlowCompletion call.
                            s.execute(
                                    WriteCommandsAction(this, dataStorageCommandsToExecute, s),
                                    DataStorageDoneAction(this, s),
                                    DataStorageFailureAction(s)
                            )
                        } else {
                            FlowCompletion.complete(s, 0, null, true, 1)
                            return
                        }
                    }
                    false -> FlowCompletion.complete(s, 0, null, true, 1)
                }
            } else {
                FlowCompletion.complete(s, 0, null, true, 1)
            }
            return
        } else {
            FlowCompletion.complete(s, 0, null, true, 1)
        }
    }
}

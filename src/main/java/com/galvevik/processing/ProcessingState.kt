/*
 * Captures processing data values once, when built, so later reads see a fixed snapshot. Public
 * fields expose the TLV list, terminal flags and handler; private fields keep the terminal
 * transaction qualifiers, whether MS mode is supported, and whether a contactless payment
 * application version TLV has content. Equality and hash code follow only the wrapped
 * ProcessingData, not the captured values.
 */
package com.galvevik.processing

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.galvevik.util.ObjectFormatter

/**
 * Values read from [ProcessingData] once, at construction.
 * @property data processing data
 */
class ProcessingState(private val data: ProcessingData) {

    /**
     * [ProcessingData.tlvList] at construction
     */
    @JvmField
    val tlvList = data.tlvList()

    private val qualifiers: TerminalTransactionQualifiers = data.terminalTransactionQualifiers()

    /**
     * [ProcessingData.terminalFlags] at construction
     */
    @JvmField
    val terminalFlags = data.terminalFlags()

    /**
     * [ProcessingData.handler] at construction
     */
    @JvmField
    val handler = data.handler()

    private val msModeSupported = qualifiers.isMsModeSupported

    private val contactlessVersionPresent =
        data.findTlv(EmvTag.CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER.tag)?.content != null

    override fun equals(other: Any?) =
        this === other || (other is ProcessingState && data == other.data)

    override fun hashCode() = data.hashCode()

    override fun toString() = ObjectFormatter.format(this)
}

package com.lorlatec.logging

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.DataObjectList

/**
 * One extended logging entry: the command's data, the entry's index, the selected application's
 * index, the card and terminal transaction qualifiers and the PDOL data as they were at the command.
 */
class LogEntry(
    val commandData: ByteArray,
    val index: Int,
    val selectedAidIndex: Int?,
    val ctq: ByteArray?,
    val ttq: ByteArray?,
    val pdolData: Tlv?
) {
    /** A value of the entry that the builder is given. */
    class Field {
        var content: ByteArray? = null
    }

    class Builder(private val commandData: DataObjectList, private val index: Int) {
        var selectedAidIndex: Int? = null
        val ctq = Field()
        val ttq = Field()
        var pdolData: Tlv? = null

        fun build() = LogEntry(commandData.toByteArray(), index, selectedAidIndex, ctq.content, ttq.content, pdolData)
    }
}

package com.s.storage

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.HexStringCommandData
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.util.ByteCodec

/**
 * The card commands of data storage, sent over the card link: READ RECORD of a data container,
 * GET DATA of the data storage directory, and the write of a data storage template.
 */
class StorageCardReader(private val card: CardConnector<ByteArray>) {

    /** READ RECORD (00 B2): P1 the record number, P2 the SFI and reference control. */
    fun readRecord(recordNumber: Int, p2: Int): CardAnswer =
        send(RequestHeader(0x00, 0xB2.toByte(), recordNumber.toByte(), p2.toByte()), null)

    /** GET DATA (80 CA, EMV Book 3) of the data storage directory, P1-P2 its tag. */
    fun readDataStorageDirectory(): CardAnswer {
        val tag = EmvTag.DATA_STORAGE_DIRECTORY.tagBytes()
        return send(RequestHeader(0x80.toByte(), 0xCA.toByte(), tag[0], tag[1]), null)
    }

    /** Writes one data storage template: PUT DATA's instruction (DA, EMV Book 3) in the proprietary class 80. */
    fun writeDataStorage(data: ByteArray): CardAnswer =
        send(RequestHeader(0x80.toByte(), 0xDA.toByte(), 0x00, 0x00), data)

    private fun send(header: RequestHeader, data: ByteArray?): CardAnswer {
        val answer = card.execute(ApduRequest(header, data?.let { HexStringCommandData(ByteCodec.toHexString(it)) }, 0))
            ?: throw IllegalStateException("the card did not answer")
        return CardAnswer(answer.content)
    }
}

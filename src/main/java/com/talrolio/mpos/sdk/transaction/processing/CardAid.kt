package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The AID of the card's selected application, as [ProcessingData.o] gives it: [Connect] is its
 * bytes, under the name that callers use (empty when the card gave none).
 */
class CardAid(private val tlv: Tlv?) {
    fun Connect(): ByteArray = tlv?.content?.copyOf() ?: ByteArray(0)
}

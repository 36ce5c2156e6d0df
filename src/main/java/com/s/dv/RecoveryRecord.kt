/*
 * Holds a recovery record made of a candidate AID, feature descriptor and version TLVs, a payload
 * of entries, an optional TLV and a counter. Its Builder creates new records and copies existing
 * ones.
 */
package com.s.dv

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.eb.TlvList as EntryStore

class RecoveryRecord private constructor(
    var candidateAid: String?,
    val descriptorTlv: Tlv,
    val versionTlv: Tlv,
    val payload: EntryStore,
    val optionalTlv: Tlv?,
    var counter: Int
) {

    override fun toString(): String {
        val attributes: List<Any?> = listOf(
            payload.toString(),
            counter,
            candidateAid,
            descriptorTlv.toHexString(),
            versionTlv.toHexString(),
            optionalTlv?.toHexString()
        )

        // Fields are joined in this order: payload, counter, AID, descriptor, version, optional
        // TLV; a missing value prints as null.
        return attributes.joinToString()
    }

    class Builder(private val payload: EntryStore, private val counter: Int) {

        /**
         * Copies the descriptor and version byte arrays with copyOf, so the new record does not
         * share them with the old one.
         */
        constructor(record: RecoveryRecord) : this(EntryStore(record.payload), record.counter) {
            descriptorTlv.content = record.descriptorTlv.content?.copyOf()
            versionTlv.content = record.versionTlv.content?.copyOf()
            optionalTlv = record.optionalTlv?.copy()
            candidateAid = record.candidateAid
        }

        var descriptorTlv: Tlv = Tlv(EmvTag.CARD_FEATURE_DESCRIPTOR.tag())
        var versionTlv: Tlv = Tlv(EmvTag.CARD_FEATURE_VERSION_NUMBER.tag())
        var optionalTlv: Tlv? = null
        var candidateAid: String? = null

        fun build(): RecoveryRecord = RecoveryRecord(
            candidateAid,
            descriptorTlv,
            versionTlv,
            payload,
            optionalTlv,
            counter
        )
    }
}

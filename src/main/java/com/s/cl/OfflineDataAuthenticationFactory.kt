/*
 * Builds OfflineDataAuthenticationData from the transaction's card TLVs. It takes the RID from the
 * selected application identifier and asks the context for the matching CA public key, using the
 * RID and the hex form of the card's CA index.
 */
package com.s.cl

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.util.ByteCodec
import com.s.ec.TransactionContext
import com.s.ec.ValueGetter
import kotlin.math.min

class OfflineDataAuthenticationFactory : ValueGetter<OfflineDataAuthenticationData> {

    private var start = 0
    private val end = 10

    /**
     * The first TLV with the tag wins. When the tag is absent, a Tlv carrying only the tag is
     * returned, so callers never get null.
     */
    private fun findTlv(tlvList: List<Tlv>, tag: EmvTag): Tlv {
        return tlvList.firstOrNull { it.tag == tag.tagValue } ?: Tlv(tag.tagValue)
    }

    override fun get(context: TransactionContext<OfflineDataAuthenticationData>): OfflineDataAuthenticationData {
        val processingData = context.processingData()
        // RID: leading characters of the selected application identifier
        val rid = processingData.selectionData.application?.let {
            val rid = it.applicationIdentifier
            rid.substring(start, min(it.applicationIdentifier.length, end))
        } ?: ""
        val caIndex = findTlv(processingData.cardTlvs(), EmvTag.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD)
        return OfflineDataAuthenticationData(
            processingData = context.processingData(),
            issuerPKCertificate = findTlv(processingData.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_CERTIFICATE),
            issuerPKExponent = findTlv(processingData.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_EXPONENT),
            issuerPKReminder = findTlv(processingData.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_REMAINDER),
            iccPKCertificate = findTlv(processingData.cardTlvs(), EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE),
            iccPKExponent = findTlv(processingData.cardTlvs(), EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT),
            caPkIndex = caIndex,
            caPublicKey = context.fetchCaPublicKey(
                rid,
                caIndex.content?.let { ByteCodec.toHex(it) } ?: ""
            ),
            rid = rid
        )
    }

}

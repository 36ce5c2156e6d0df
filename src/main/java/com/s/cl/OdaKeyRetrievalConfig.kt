package com.s.cl

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.cf.FormatValidator

/**
 * Data-class equals and hashCode compare the ByteArray fields by reference, not content.
 */
data class OdaKeyRetrievalConfig(
    val key: ByteArray,
    val certificate: Tlv,
    val exponentUsedInDataRecovering: Tlv,
    val exponentUsedInHash: Tlv,
    val reminder: Tlv,
    val panTrack2: ByteArray,
    val panLength: Int,
    val validator: FormatValidator
)

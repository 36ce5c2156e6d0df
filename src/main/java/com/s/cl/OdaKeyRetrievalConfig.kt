/*
 * Bundles the inputs of one key-recovery step and presents them through the LicenseBundle
 * properties, where each override simply returns one constructor field under a different name.
 */
package com.s.cl

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.cf.FormatValidator
import com.s.model.LicenseBundle

data class OdaKeyRetrievalConfig(
    val key: ByteArray,
    val certificate: Tlv,
    val exponentUsedInDataRecovering: Tlv,
    val exponentUsedInHash: Tlv,
    val reminder: Tlv,
    val panTrack2: ByteArray,
    val panLength: Int,
    override val validator: FormatValidator
) : LicenseBundle {
    /**
     * The getters return the same references as the fields: modulus is key, keyMaterial is
     * panTrack2 and mode is panLength.
     */
    override val signatureEntry: Tlv get() = certificate
    override val exponentEntry: Tlv get() = exponentUsedInDataRecovering
    override val hashSuffixEntry: Tlv get() = exponentUsedInHash
    override val keySuffixEntry: Tlv get() = reminder
    override val keyMaterial: ByteArray get() = panTrack2
    override val modulus: ByteArray get() = key
    override val mode: Int get() = panLength
}

/*
 * Holds the card's offline data authentication TLVs and builds three checkers from them through
 * LazyFactory delegates. The CA key checker uses the terminal CA key with the issuer certificate,
 * and the ICC checker uses iccModulus with the ICC certificate. dataSet uses issuerModulus with
 * the signed dynamic data. The two lateinit moduli must be assigned before the checkers that read
 * them are evaluated.
 */
package com.s.cl

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.cd.SignedDynamicDataCheck
import com.s.ce.LicenseChecker
import com.s.cf.FormatValidator
import com.s.util.HexParser
import com.s.util.LazyFactory

data class OfflineDataAuthenticationData(
    private val processingData: ProcessingData,
    val issuerPKCertificate: Tlv,
    val issuerPKExponent: Tlv,
    val issuerPKReminder: Tlv,
    val iccPKCertificate: Tlv,
    val iccPKExponent: Tlv,
    val caPkIndex: Tlv,
    val rid: String,
    val caPublicKey: TerminalCAPublicKey?
) {
    val bytes: ByteArray by LazyFactory.create { processingData.accountData().panTrack2() }
    /**
     * If no CA key was found, the modulus is an empty array and the exponent Tlv has an empty tag
     * and null content, so the checker is still built.
     */
    val caKeyChecker: LicenseChecker by LazyFactory.create {
        LicenseChecker(
            OdaKeyRetrievalConfig(
                key = caPublicKey?.publicKeyModulus?.let { HexParser.toBytes(it) } ?: byteArrayOf(),
                certificate = issuerPKCertificate,
                exponentUsedInDataRecovering = Tlv("", caPublicKey?.exponentInHex),
                exponentUsedInHash = issuerPKExponent,
                reminder = issuerPKReminder,
                panTrack2 = bytes,
                panLength = 4,
                validator = FormatValidator(2)
            )
        )
    }
    lateinit var issuerModulus: ByteArray
    /**
     * iccModulus is read when this block runs, so it must be assigned first, or the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    val iccRemainderChecker: LicenseChecker by LazyFactory.create {
        LicenseChecker(
            OdaKeyRetrievalConfig(
                key = iccModulus,
                certificate = iccPKCertificate,
                exponentUsedInDataRecovering = issuerPKExponent,
                exponentUsedInHash = iccPKExponent,
                reminder = processingData.recordTlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tagValue)
                        ?: Tlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tagValue),
                panTrack2 = bytes,
                panLength = 10,
                validator = FormatValidator(4)
            )
        )
    }
    lateinit var iccModulus: ByteArray
    var recovered: ByteArray = byteArrayOf()
    /**
     * issuerModulus is read when this block runs, so it must be set first. Missing signed dynamic
     * data or cryptogram information falls back to a tag-only Tlv, and a missing card response
     * falls back to an empty list.
     */
    val dataSet by LazyFactory.create {
        SignedDynamicDataCheck(
            processingData.dynamicDataTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tagValue) ?: Tlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tagValue),
            iccPKExponent,
            processingData.cryptogramTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.tagValue) ?: Tlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.tagValue),
            issuerModulus,
            processingData.track2(),
            FormatValidator(5),
            processingData.pdol().toByteArray(),
            processingData.cardResponse?.parsed()?.tlvs ?: emptyList(),
            processingData.cdaEnabled
        )
    }
}

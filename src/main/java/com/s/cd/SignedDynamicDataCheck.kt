package com.s.cd

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.cf.FormatValidator

/**
 * The data that the check of a card's signed dynamic application data works on: the signed data
 * (9F4B) and the ICC public key exponent it is recovered with, the cryptogram information data
 * (9F27) the recovered data must repeat, the recovering key's modulus, the card's track 2 data,
 * the validator of the recovered data's format, the PDOL data the terminal sent, the data objects
 * of the card's answer, and whether the answer is checked by combined data authentication (CDA).
 */
data class SignedDynamicDataCheck(
    val signedDynamicData: Tlv,
    val iccPublicKeyExponent: Tlv,
    val cryptogramInformationData: Tlv,
    val modulus: ByteArray,
    val track2: ByteArray,
    val validator: FormatValidator,
    val pdolData: ByteArray,
    val cardResponseTlvs: List<Tlv>,
    val cdaEnabled: Boolean
)

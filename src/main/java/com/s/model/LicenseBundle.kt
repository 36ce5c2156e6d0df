package com.s.model

import com.s.validation.LicenseValidator
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * What a signed certificate is checked with: the certificate ([signatureEntry]), the key that
 * recovers it ([modulus], [exponentEntry]), the parts hashed after its own fields ([keySuffixEntry],
 * [hashSuffixEntry]), the account number its identifier must match ([keyMaterial], one digit a
 * byte), the identifier's length in bytes ([mode]) and the check of its format ([validator]).
 */
interface LicenseBundle {
    val signatureEntry: Tlv
    val exponentEntry: Tlv
    val hashSuffixEntry: Tlv
    val keySuffixEntry: Tlv
    val keyMaterial: ByteArray
    val modulus: ByteArray
    val mode: Int
    val validator: LicenseValidator
}

package com.payment.oda

import com.sdk.bytes.ByteSlicer
import com.sdk.certificate.RecoveredCertificate
import com.sdk.sdacontext.SdaContext

/**
 * The recovery of the issuer public key from its certificate with a certification authority key
 * (EMV Book 2, 6.3), as the offline authentication commands carry it from one to the next: the CA
 * key, the card's certificate data, the PAN, and the certificate as recovered.
 */
class ByteCodec(val caModulus: ByteArray, val caExponent: ByteArray) {
    /** The card's issuer public key certificate (90), key remainder (92) and key exponent (9F32). */
    class Details {
        var certificate = ByteArray(0)
        var remainder = ByteArray(0)
        var exponent = ByteArray(0)
    }

    private val details = Details()

    /** The card's PAN (5A). */
    var pan = ByteArray(0)

    /** The certificate recovered with the CA key. */
    var recovered = ByteArray(0)
        set(value) {
            field = value
            parts = RecoveredCertificate(value, ByteSlicer(), 4)
        }

    /** The recovered certificate's fields (issuer identifier of 4 bytes). */
    lateinit var parts: RecoveredCertificate
        private set

    fun details(): Details = details

    /** Steps 5 to 7: the SHA-1 of format to key digits, the remainder and the exponent is the certificate's hash; throws otherwise. */
    fun check() {
        check(SdaContext.hashMatches(recovered, parts, details.remainder, details.exponent)) {
            "issuer public key certificate: hash does not match"
        }
    }

    /** Step 12: the key's leftmost digits and the remainder, as long as the key length the certificate gives. */
    fun modulus(): ByteArray = SdaContext.keyModulus(parts, details.remainder)
}

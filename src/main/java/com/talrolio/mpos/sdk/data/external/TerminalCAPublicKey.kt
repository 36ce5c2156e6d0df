package com.talrolio.mpos.sdk.data.external

import com.s.util.hexToBytes

/**
 * A certification authority public key that the terminal holds for offline data authentication,
 * found by the application's RID and the key index the card names; modulus and exponent in hex.
 */
data class TerminalCAPublicKey(
    val rid: String,
    val index: String,
    val publicKeyModulus: String,
    val exponentInHex: String
) {
    val exponent: ByteArray get() = hexToBytes(exponentInHex.uppercase())

    /** The modulus bytes, as the card read session recovers the issuer key with them. */
    val modulus: ByteArray get() = hexToBytes(publicKeyModulus.uppercase())
}

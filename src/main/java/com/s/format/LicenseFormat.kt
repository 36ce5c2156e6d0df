package com.s.format

/**
 * The layout of data recovered from a signed certificate: a header byte (0x6A), the format byte, the
 * identifier (its length given apart), the expiry date, the serial number, the hash and key
 * algorithm bytes, the key and exponent length bytes, the key, the 20-byte hash and a trailer byte
 * (0xBC). Lengths are in bytes.
 */
class LicenseFormat {
    val recoveredHeaderLength = 1
    val formatLength = 1
    val expiryLength = 2
    val serialLength = 3
    val hashAlgorithmLength = 1
    val keyAlgorithmLength = 1
    val lengthsLength = 2
    val hashLength = 20
    val recoveredTrailerLength = 1

    /** The bytes around the key field for an identifier of [identifierLength] bytes. */
    fun fixedLength(identifierLength: Int): Int =
        recoveredHeaderLength + formatLength + identifierLength + expiryLength + serialLength +
            hashAlgorithmLength + keyAlgorithmLength + lengthsLength + hashLength + recoveredTrailerLength
}

package com.s.model

import com.s.format.LicenseFormat

/**
 * The fields of data recovered from a signed certificate, cut as [format] lays them out, with an
 * identifier of [mode] bytes. Data too short for the layout gives empty fields.
 *
 * In the order they are hashed: [header] the format byte, [keyHex] the identifier, [expiry],
 * [serial], [holder] the hash algorithm, [statusFlags] the key algorithm, [features] the key
 * length, [payload] the exponent length and [trailer] the key field up to the hash. [tokenKey] is
 * the hash they must give; [truncatedKey] the key field cut to the key length.
 */
class LicenseData(bytes: ByteArray, format: LicenseFormat, mode: Int) {
    val header: ByteArray
    val keyHex: ByteArray
    val expiry: ByteArray
    val serial: ByteArray
    val holder: ByteArray
    val statusFlags: ByteArray
    val features: ByteArray
    val payload: ByteArray
    val trailer: ByteArray
    val tokenKey: ByteArray
    val truncatedKey: ByteArray

    init {
        val whole = bytes.size >= format.fixedLength(mode)
        var offset = format.recoveredHeaderLength
        fun next(length: Int): ByteArray {
            if (!whole) return ByteArray(0)
            val field = bytes.copyOfRange(offset, offset + length)
            offset += length
            return field
        }
        header = next(format.formatLength)
        keyHex = next(mode)
        expiry = next(format.expiryLength)
        serial = next(format.serialLength)
        holder = next(format.hashAlgorithmLength)
        statusFlags = next(format.keyAlgorithmLength)
        features = next(format.lengthsLength / 2)
        payload = next(format.lengthsLength / 2)
        trailer = next(if (whole) bytes.size - format.fixedLength(mode) else 0)
        tokenKey = next(format.hashLength)
        val keyLength = if (features.isEmpty()) 0 else features[0].toInt() and 0xFF
        truncatedKey = trailer.copyOf(minOf(keyLength, trailer.size))
    }
}

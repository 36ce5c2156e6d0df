package com.s.recovery

import com.s.decoding.Decoder

/**
 * The fields of data recovered with a public key: the recovered data header byte (6A), the
 * format, the hash algorithm, the length of the dynamic data, the dynamic data ([header]), the pad
 * pattern ([body]), a 20-byte hash and the trailer byte (BC).
 *
 * Data too short for its fields leaves every field empty; in strict mode so do a header byte
 * other than 6A and a trailer byte other than BC.
 */
class RecoveredData(bytes: ByteArray, decoder: Decoder, strictMode: Boolean) {
    val format: ByteArray
    val algorithm: ByteArray
    val dataLength: ByteArray
    val header: RecoveredHeader
    val body: ByteArray

    init {
        val marker = decoder.next(bytes, 1)
        val format = decoder.next(bytes, 1)
        val algorithm = decoder.next(bytes, 1)
        val dataLength = decoder.next(bytes, 1)
        val content = dataLength?.let { decoder.next(bytes, it[0].toInt() and 0xFF) }
        val body = content?.let { decoder.next(bytes, decoder.remaining(bytes) - HASH_LENGTH - 1) }
        val hash = body?.let { decoder.next(bytes, HASH_LENGTH) }
        val trailer = hash?.let { decoder.next(bytes, 1) }
        val marked = marker != null && marker[0] == HEADER && trailer != null && trailer[0] == TRAILER
        if (trailer == null || (strictMode && !marked)) {
            this.format = ByteArray(0)
            this.algorithm = ByteArray(0)
            this.dataLength = ByteArray(0)
            this.header = RecoveredHeader(ByteArray(0))
            this.body = ByteArray(0)
        } else {
            this.format = format!!
            this.algorithm = algorithm!!
            this.dataLength = dataLength!!
            this.header = RecoveredHeader(content!!)
            this.body = body!!
        }
    }

    private companion object {
        const val HASH_LENGTH = 20
        const val HEADER = 0x6A.toByte()
        const val TRAILER = 0xBC.toByte()
    }
}

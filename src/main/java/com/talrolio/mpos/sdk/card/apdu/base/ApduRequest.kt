/*
 * Serializes a card command into bytes by concatenating a header, optional request data and an
 * optional expected response length. The hex string and toString both come from that same byte
 * array.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import com.shared.builder.ByteArrayBuilder
import com.shared.bytes.ByteConversions
import com.shared.encoding.ByteArrayConvertible

open class ApduRequest<Data>(
    private val commandHeader: RequestHeader,
    private val requestData: RequestData<Data>? = null,
    private val expectedResponseLength: Int? = null
): ByteArrayConvertible {
    /**
     * Builds a new array on every call from the current parts, with no caching, so the hex form
     * always matches toByteArray.
     */
    override fun toByteArray(): ByteArray {
        val data = requestData?.toByteArray()
        // Header, then Lc (data length) and data when present, then Le when present
        return ByteArrayBuilder()
            .appendBytes(commandHeader.toByteArray())
            .appendByte(data?.size?.toByte())
            .appendBytes(data)
            .appendBytes(expectedResponseLength?.let { ByteConversions.fromInt(it) })
            .build()
    }

    fun toHexString(): String = ByteArrayConvertible.hexStringOf(this)

    override fun toString() = toHexString()
}

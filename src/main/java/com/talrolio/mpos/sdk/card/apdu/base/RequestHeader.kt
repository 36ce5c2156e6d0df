package com.talrolio.mpos.sdk.card.apdu.base

import com.shared.encoding.ByteArrayConvertible

/**
 * The four header bytes of a command APDU: class, instruction and the two parameters.
 */
class RequestHeader(
    private val cla: Byte,
    private val ins: Byte,
    private val p1: Byte,
    private val p2: Byte
) : ByteArrayConvertible {
    override fun toByteArray(): ByteArray = byteArrayOf(cla, ins, p1, p2)
}

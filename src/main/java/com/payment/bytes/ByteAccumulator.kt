package com.payment.bytes

import java.io.ByteArrayOutputStream

/** Gathers byte arrays one after the other. */
class ByteAccumulator {
    private val output = ByteArrayOutputStream()

    fun append(bytes: ByteArray): ByteAccumulator {
        output.write(bytes)
        return this
    }

    fun toByteArray(): ByteArray = output.toByteArray()
}

package com.shared.buffer

import java.io.ByteArrayOutputStream

/** Collects byte arrays one after another. */
class ByteArrayAccumulator {
    private val stream = ByteArrayOutputStream()

    fun append(bytes: ByteArray): ByteArrayAccumulator {
        stream.write(bytes)
        return this
    }

    fun toByteArray(): ByteArray = stream.toByteArray()
}

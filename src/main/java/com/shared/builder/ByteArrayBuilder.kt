package com.shared.builder

import java.io.ByteArrayOutputStream

/** Builds a byte array part by part; a null part adds nothing. */
class ByteArrayBuilder {
    private val stream = ByteArrayOutputStream()

    fun appendByte(byte: Byte?): ByteArrayBuilder {
        if (byte != null) stream.write(byte.toInt())
        return this
    }

    fun appendBytes(bytes: ByteArray?): ByteArrayBuilder {
        if (bytes != null) stream.write(bytes)
        return this
    }

    fun build(): ByteArray = stream.toByteArray()
}

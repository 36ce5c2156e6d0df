// Stand-in for the Flutter embedding's standard message codec, under Flutter's own names: writeValue
// writes a value, readValue reads one, readValueOfType reads the value after a type byte. Flutter's standard
// binary format, little-endian: a type byte, then sizes as one byte below 254, or 254 and two bytes,
// or 255 and four bytes; doubles aligned to 8.
package io.flutter.plugin.common

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

open class StandardMessageCodec {
    open fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            null -> stream.write(NULL.toInt())
            true -> stream.write(TRUE.toInt())
            false -> stream.write(FALSE.toInt())
            is Int, is Short, is Byte -> {
                stream.write(INT.toInt())
                writeLittleEndian(stream, (value as Number).toLong(), 4)
            }
            is Long -> {
                stream.write(LONG.toInt())
                writeLittleEndian(stream, value, 8)
            }
            is Double, is Float -> {
                stream.write(DOUBLE.toInt())
                while (stream.size() % 8 != 0) stream.write(0)
                writeLittleEndian(stream, java.lang.Double.doubleToLongBits((value as Number).toDouble()), 8)
            }
            is String -> writeBytes(stream, STRING, value.toByteArray(Charsets.UTF_8))
            is ByteArray -> writeBytes(stream, BYTES, value)
            is List<*> -> {
                stream.write(LIST.toInt())
                writeSize(stream, value.size)
                value.forEach { writeValue(stream, it) }
            }
            is Map<*, *> -> {
                stream.write(MAP.toInt())
                writeSize(stream, value.size)
                value.forEach { (key, element) ->
                    writeValue(stream, key)
                    writeValue(stream, element)
                }
            }
            else -> throw IllegalArgumentException("Unsupported value: $value of ${value.javaClass}")
        }
    }

    fun readValue(buffer: ByteBuffer): Any? {
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        if (!buffer.hasRemaining()) throw IllegalArgumentException("Message corrupted")
        return readValueOfType(buffer.get(), buffer)
    }

    open fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
        NULL -> null
        TRUE -> true
        FALSE -> false
        INT -> buffer.getInt()
        LONG -> buffer.getLong()
        DOUBLE -> {
            while (buffer.position() % 8 != 0) buffer.get()
            buffer.getDouble()
        }
        STRING -> String(readBytes(buffer), Charsets.UTF_8)
        BYTES -> readBytes(buffer)
        LIST -> List(readSize(buffer)) { readValue(buffer) }
        MAP -> {
            val size = readSize(buffer)
            val map = LinkedHashMap<Any?, Any?>()
            repeat(size) { map[readValue(buffer)] = readValue(buffer) }
            map
        }
        else -> throw IllegalArgumentException("Message corrupted")
    }

    private fun writeBytes(stream: ByteArrayOutputStream, type: Byte, bytes: ByteArray) {
        stream.write(type.toInt())
        writeSize(stream, bytes.size)
        stream.write(bytes, 0, bytes.size)
    }

    private fun writeSize(stream: ByteArrayOutputStream, size: Int) {
        when {
            size < 254 -> stream.write(size)
            size <= 0xffff -> {
                stream.write(254)
                writeLittleEndian(stream, size.toLong(), 2)
            }
            else -> {
                stream.write(255)
                writeLittleEndian(stream, size.toLong(), 4)
            }
        }
    }

    private fun writeLittleEndian(stream: ByteArrayOutputStream, value: Long, byteCount: Int) {
        for (index in 0 until byteCount) stream.write((value ushr (8 * index)).toInt() and 0xff)
    }

    private fun readSize(buffer: ByteBuffer): Int {
        val first = buffer.get().toInt() and 0xff
        return when {
            first < 254 -> first
            first == 254 -> buffer.getShort().toInt() and 0xffff
            else -> buffer.getInt()
        }
    }

    private fun readBytes(buffer: ByteBuffer): ByteArray = ByteArray(readSize(buffer)).also { buffer.get(it) }

    private companion object {
        const val NULL: Byte = 0
        const val TRUE: Byte = 1
        const val FALSE: Byte = 2
        const val INT: Byte = 3
        const val LONG: Byte = 4
        const val DOUBLE: Byte = 6
        const val STRING: Byte = 7
        const val BYTES: Byte = 8
        const val LIST: Byte = 12
        const val MAP: Byte = 13
    }
}

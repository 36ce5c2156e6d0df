/*
 * Holds raw storage directory bytes with their digest and a decoder, and derives a decoded header
 * and fixed-length records on first use. Clear wipes the raw bytes, the digest, the header, each
 * record and each id array. copyData and toByteArray both hand out copies.
 */
package com.s.dh

import com.lorlatec.bytes.ByteUtils
import com.lorlatec.codec.ByteDecoder
import com.lorlatec.secure.SensitiveData
import com.s.util.LazyFactory

internal class StorageFile(
    val data: ByteArray,
    val digest: ByteArray,
    val template: ByteDecoder
) : SensitiveData {

    companion object {
        private const val HEADER_SIZE = 8
        private const val RECORD_LENGTH = 10
    }

    val header: ByteArray by LazyFactory.create {
        // Data shorter than the 8-byte header gives an empty header here and no records below.
        if (data.size >= HEADER_SIZE) {
            template.decode(data, 0, HEADER_SIZE)
        } else {
            ByteArray(0)
        }
    }

    // The decoded payload after the header is split into fixed-length records.
    val records: List<DataRecord> by LazyFactory.create {
        val result = mutableListOf<DataRecord>()
        if (data.size >= HEADER_SIZE) {
            val payload = template.decode(data, HEADER_SIZE, data.size)
            // Steps in 10-byte strides and drops a trailing partial record. A 25-byte payload
            // yields records at 0 and 10 and ignores the last 5 bytes. A payload under 10 bytes
            // yields none.
            for (i in 0..payload.size - RECORD_LENGTH step RECORD_LENGTH) {
                result.add(DataRecord(payload.copyOfRange(i, i + RECORD_LENGTH)))
            }
        }
        result
    }

    val recordIds: List<ByteArray> by LazyFactory.create { records.map { it.containerId } }

    fun copyData() = data.copyOf()

    override fun clear() {
        ByteUtils.wipe(data)
        ByteUtils.wipe(digest)
        ByteUtils.wipe(header)
        records.forEach { it.clear() }
        recordIds.forEach { ByteUtils.wipe(it) }
    }

    override fun toByteArray() = data.copyOf()
}

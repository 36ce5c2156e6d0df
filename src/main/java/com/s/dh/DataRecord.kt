/*
 * Exposes the fixed-offset fields of one record: a 4-byte container id, a length byte, a status
 * byte, two flag bytes, then the content. Clear wipes the backing array and the copied field
 * arrays.
 */
package com.s.dh

import com.lorlatec.bytes.ByteUtils
import com.lorlatec.secure.Clearable
import com.s.util.LazyFactory

internal class DataRecord(
    private val bytes: ByteArray
) : Clearable {

    // Fields of a data storage container record, read at fixed offsets

    val containerId: ByteArray by LazyFactory.create { bytes.copyOfRange(0, 4) }

    val lengthByte by LazyFactory.create { bytes[4] }

    val statusByte by LazyFactory.create { bytes[5] }

    val flagBytes by LazyFactory.create { bytes.copyOfRange(6, 8) }

    /**
     * Content runs from offset 8 to the end, so a 10-byte record, as StorageFile builds it, has 2
     * content bytes.
     */
    val content by LazyFactory.create { bytes.copyOfRange(8, bytes.size) }

    override fun clear() {
        ByteUtils.wipe(bytes)
        ByteUtils.wipe(containerId)
        ByteUtils.wipe(flagBytes)
        ByteUtils.wipe(content)
    }
}

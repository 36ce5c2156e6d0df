/*
 * Splits track 2 bytes into nibbles. It then lazily extracts the part before the separator and an
 * ExpirationDate read from the digits after it.
 */
package com.s.dv

import com.lorlatec.secure.Clearable
import com.s.storage.wipe
import com.s.util.ByteCodec
import com.s.util.LazyFactory
import com.s.util.ObjectFormatter

class Track2Data(bs: ByteArray?) : Clearable {

    // Value separating the head from the date digits
    private val separator: Byte = 13
    private val data = bs
        ?.let { byteArray -> ByteCodec.toNibbles(byteArray) }
        ?: byteArrayOf()
    private val startOffset = 2
    private val endOffset = 3

    private val headLazy = LazyFactory.create {
        // When there is no separator, or the input is empty, head is empty.
        val i = data.indexOf(separator)

        if (i < 0) {
            byteArrayOf()
        } else {
            data.copyOfRange(0, i)
        }
    }

    fun head(): ByteArray = headLazy.value

    val pairLazy = LazyFactory.create {
        val i = data.indexOf(separator)
        val start = i + 1

        // No separator gives index -1, so start is 0 and the result is null.
        if (start <= 0) {
            null
        } else {
            ExpirationDate(
                ByteCodec.nibblesToInt(data, start, i + 2),
                ByteCodec.nibblesToInt(data, startOffset + start, start + endOffset)
            )
        }
    }

    override fun clear() {
        // head is a separate copy, so it must be wiped on its own before the nibble array.
        wipe(head())
        wipe(data)
    }

    override fun toString(): String = ObjectFormatter.format(this)
}

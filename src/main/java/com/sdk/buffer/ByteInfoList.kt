/*
 * Backs a ByteData with an ordered list of ByteInfo items, each giving one byte. The constructors
 * take ByteInfo lists, raw bytes, hex text or a bare size, and init pads the list with default
 * ByteInfo items up to the requested size. Equality, hashing and text all come from toByteArray.
 */
package com.sdk.buffer

import com.s.dn.ByteInfo
import com.s.util.checksum
import com.s.util.hexToBytes
import java.util.Arrays

abstract class ByteInfoList(
    list: List<ByteInfo> = emptyList(),
    size: Int = list.size,
) : ByteData {

    constructor(bytes: ByteArray?, size: Int = 0) : this(bytes?.map { byte -> ByteInfo(byte) } ?: emptyList(), size)
    constructor(string: String) : this(bytes = hexToBytes(string))
    constructor(lengthBytes: Int) : this(emptyList(), lengthBytes)

    /**
     * Declared before init, so the list exists when init fills it; a size below the given list's
     * size neither pads nor truncates.
     */
    val byteInfoList: ArrayList<ByteInfo> = ArrayList(size)
    /**
     * Reflects only the given list, so the size-only constructor reports empty even after padding.
     */
    val isEmpty = list.isEmpty()

    init {
        val emptySize = size - list.size
        byteInfoList.addAll(list)
        if (emptySize > 0) {
            val array = Array(size = emptySize) { ByteInfo() }
            byteInfoList.addAll(array)
        }
    }

    /**
     * Any object that is not a ByteInfoList compares as null and is unequal.
     */
    override fun equals(other: Any?): Boolean {
        return Arrays.equals(
            (other as? ByteInfoList)?.toByteArray(),
            this.toByteArray()
        )
    }

    override fun hashCode(): Int = toByteArray().checksum().toInt()

    override fun toString(): String = toHexString()

    override fun toByteArray(): ByteArray {
        val size = byteInfoList.size
        val array = ByteArray(size)

        for (i in 0 until size) {
            array[i] = byteInfoList[i].toByteArray().first()
        }

        return array
    }


    fun reset() {
        byteInfoList.forEach { info ->
            info.reset()
        }
    }
}

/*
 * Holds a list of byte-array container identifiers; its string form joins each identifier's hex
 * encoding.
 */
package com.s.dh

import com.s.util.ByteCodec

internal class ContainerIds(
    val entries: List<ContainerId>
) {
    class ContainerId(
        val value: ByteArray
    ) {
        override fun toString() = ByteCodec.toHexString(value)
    }

    override fun toString() = entries.joinToString()
}

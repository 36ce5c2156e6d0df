/*
 * Holds a container id and the raw bytes read from that container. Equality and hashing compare
 * array contents, and clear() wipes both arrays.
 */
package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

import com.shared.buffer.wipe
import com.shared.data.Wipeable

/**
 * Container id and raw content of a read container.
 */
class ContainerContent(val containerId: ByteArray,
                       val content: ByteArray
                       ) : Wipeable {

    /**
     * Builds an instance with two empty arrays.
     */
    private constructor() : this(ByteArray(0), ByteArray(0))

    override fun clear() {
        containerId.wipe()
        content.wipe()
    }

    // The arrays are compared by content.
    override fun equals(other: Any?): Boolean {
        return (this === other) ||
                ((other is ContainerContent) &&
                        containerId.contentEquals(other.containerId) &&
                        content.contentEquals(other.content))
    }

    /**
     * Combines both content hashes, so instances that equals() accepts also hash alike.
     */
    override fun hashCode(): Int = containerId.contentHashCode() * 31 + content.contentHashCode()

    /**
     * Returns the content array itself, without the id.
     */
    override fun toByteArray(): ByteArray = content

    override fun toString(): String {
        return "ContainerContent(containerId=${containerId.contentToString()}, content=${content.contentToString()})"
    }
}

package com.s.data

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.util.Describer

/**
 * Holds the processing data and the [Tlv]s read for it.
 */
data class TlvHolder(private val processingData: ProcessingData, private val tlvs: List<Tlv>) {

    /**
     * Evaluated once, when the holder is built.
     */
    @JvmField val config = processingData.r()

    /**
     * Returns the [Tlv] with the given tag, or an empty one carrying that tag.
     */
    fun findByTag(tag: String): Tlv = tlvs.find { it.tag == tag } ?: Tlv(tag)

    fun getTlv(tag: String): Tlv = findByTag(tag)

    /**
     * Uses Describer instead of the data-class generated string.
     */
    override fun toString(): String = Describer.describe(this)

    /** The [Tlv] with the given tag, or an empty one carrying that tag, by the name the data-mapping steps use. */
    fun findTlv(tag: String): Tlv = findByTag(tag)

    /** The [Tlv] with the given tag, or an empty one carrying that tag, by the name the AFL step uses. */
    fun tlvFor(tag: String): Tlv = findByTag(tag)
}

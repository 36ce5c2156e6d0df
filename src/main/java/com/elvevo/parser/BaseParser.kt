/*
 * Base for response parsers that can hand a nested payload to an optional child parser and look up
 * tags in parsed TLV lists.
 */
package com.elvevo.parser

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

abstract class BaseParser<Result, ChildResult>(
    private val child: ResponseParser<ChildResult>? = null,
) : ResponseParser<Result> {

    fun parseChild(bytes: ByteArray): ChildResult? = child?.parse(bytes)

    companion object {
        @JvmStatic
        fun findTlv(
            tlvs: List<Tlv>,
            tag: String,
        ): Tlv {
            // The first match wins, and a missing tag yields an empty Tlv(tag) instead of null.
            return tlvs.find { it.tag == tag } ?: Tlv(tag)
        }
    }
}

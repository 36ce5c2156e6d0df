/*
 * Pairs a TLV with the TlvFormat to use for it. Two instances are equal when both fields are
 * equal, and the hash is the tlv hash times 31 plus the format hash.
 */
package com.talrolio.mpos.sdk.core.emv.tlv

class TlvValueFormat(
        val tlv: Tlv,
        val format: TlvFormat
) {
    override fun equals(other: Any?) = (this === other) ||
            ((other is TlvValueFormat) &&
                    (tlv == other.tlv) &&
                    (format == other.format))

    override fun hashCode() = tlv.hashCode() * 31 + format.hashCode()

    override fun toString(): String {
        return "TlvValueFormat(tlv=$tlv, format=$format)"
    }
}

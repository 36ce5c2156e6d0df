package com.talrolio.mpos.sdk.core.emv.tlv

/**
 * How a value is fitted to a configured length: numeric values are padded and cut on the left
 * (right-aligned), compressed numeric ones are filled on the right with the pad byte, and others
 * ([UNKNOWN]) are padded and cut on the right.
 */
enum class TlvFormat {
    UNKNOWN,
    PADDING_LEFT,
    PADDING_RIGHT,
}

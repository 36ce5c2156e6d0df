package com.s.eb

import com.talrolio.mpos.sdk.core.emv.tlv.As

/** The known tags of constructed data objects (templates): bit 6 of their first tag byte is set. */
object ConstructedTags {
    val tags: Set<String> = As.values()
        .map { it.tag }
        .filter { it.substring(0, 2).toInt(16) and 0x20 != 0 }
        .toSet()
}

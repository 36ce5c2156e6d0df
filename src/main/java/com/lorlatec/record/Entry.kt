package com.lorlatec.record

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * One directory entry of the PPSE answer (an Application Template, tag 61) as the candidate steps
 * read it: [element] is the ADF name (tag 4F); the application priority indicator (tag 87), the
 * kernel identifier (tag 9F2A) and the extended selection (tag 9F29) follow. A data object the
 * entry lacks is a TLV with its tag and no content.
 */
open class Entry(
    @JvmField val element: Tlv,
    @JvmField val priorityIndicator: Item,
    @JvmField val kernelIdentifier: Tlv,
    @JvmField val extendedSelection: Tlv
) {
    /** A data object of the entry, read through its value. */
    class Item(@JvmField val value: Tlv)
}

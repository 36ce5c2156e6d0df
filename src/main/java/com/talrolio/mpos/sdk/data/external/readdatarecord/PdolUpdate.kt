package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.talrolio.mpos.sdk.transaction.processing.DataObjectList
import com.s.util.ByteCodec

/**
 * Values for the terminal data objects that the card asks for in its PDOL, by tag in hex: the
 * kernel hands the values it holds to the host in a request, and the host may answer with new
 * ones in its response.
 */
class PdolUpdate(val values: Map<String, ByteArray>) {

    /**
     * The values given so far for the entries of [dataObjects]; skipped entries and entries with
     * no value yet are left out.
     */
    constructor(dataObjects: DataObjectList) : this(
        dataObjects.entries
            .filter { !it.config.skipped && it.value != null }
            .associate { it.config.tag to it.value!!.copyOf() }
    )

    /**
     * Tags with their values in hex, in the order given.
     */
    override fun toString() =
        "PdolUpdate(" + values.entries.joinToString { it.key + "=" + ByteCodec.toHexString(it.value) } + ")"
}

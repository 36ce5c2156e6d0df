package com.payment.records

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The records read from one file that the application file locator names, with where they come
 * from.
 */
class FileRecords(val location: Location, val records: List<Record>) {

    /** The file's short file identifier, and how many of its first records offline data authentication signs. */
    class Location(val sfi: Int, val recordCount: Int)

    /** One record as the card gave it. */
    class Record(private val tlv: Tlv) {
        fun tlv(): Tlv = tlv
    }
}

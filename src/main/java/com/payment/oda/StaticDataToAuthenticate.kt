/*
 * Builds the record byte string and the optional application interchange profile from a card's
 * file records and tags. Record bytes are concatenated in list order, and the file's SFI decides
 * whether each record is used as read, wrapped in a template or dropped. The profile content is
 * returned only when the stored tag list is exactly the profile tag. The secondary constructor
 * takes all three inputs from ProcessingData.
 */
package com.payment.oda

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.payment.bytes.ByteAccumulator
import com.payment.records.FileRecords
import com.s.util.LazyFactory
import com.payment.util.toTagBytes

class StaticDataToAuthenticate private constructor(
        internal val fileRecords: List<FileRecords>,
        internal val tagList: Tlv?,
        internal val aipContent: ByteArray?
) {
    /**
     * An SFI from 1 to 10 keeps its record bytes as read, one from 11 to 30 gets them wrapped, and
     * any other SFI adds nothing.
     */
    internal val firstSfiRange = 1..10
    internal val secondSfiRange = 11..30

    private val lazyRecordData = LazyFactory.create {
        val accumulator = ByteAccumulator()
        // Locations with a recordCount of 0 are skipped; for the others, the first recordCount
        // entries of records are read, so records must hold at least that many.
        val list = fileRecords.filter { it.location.recordCount > 0 }
        list.forEach { entry ->
            val i = entry.location.recordCount
            val sfi = entry.location.sfi
            // Example: a file at SFI 3 with 2 records adds both raw TLVs, while one at SFI 12 adds
            // each record wrapped in a read-record response template.
            for (j in 0 until i) {
                var bs = entry.records[j].tlv().toByteArray()
                // Records outside the first range are wrapped in a template or left out
                if (sfi !in firstSfiRange) {
                    bs = if (sfi in secondSfiRange) {
                        Tlv(As.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.Build(), bs).toByteArray()
                    } else byteArrayOf()
                }
                accumulator.append(bs)
            }
        }
        accumulator.toByteArray()
    }
    private val lazyProfile = LazyFactory.create {
        this.tagList.takeIf {
            // Matches only when the tag list content equals the profile tag bytes exactly; a null
            // tag list or any other content gives null.
            it?.content?.contentEquals(As.APPLICATION_INTERCHANGE_PROFILE.Build().toTagBytes()) == true
        }?.let { return@create aipContent }
        null
    }

    /**
     * The tag list must be a Tlv or null, or the cast fails during construction.
     */
    constructor(data: ProcessingData) : this(data.l,
            data.H.b(data, ProcessingData.Z[16]) as Tlv?,
            data.b(As.APPLICATION_INTERCHANGE_PROFILE.Build())?.content)

    fun recordData(): ByteArray {
        return lazyRecordData.value
    }

    fun applicationInterchangeProfile(): ByteArray? {
        return lazyProfile.value
    }
}

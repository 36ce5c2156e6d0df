/*
 * Wraps a RecoveryRecord as a TearingRecoveryLog. It exposes the record's fields, matches it
 * against card data, copies its payload values out, and replaces or wipes it in place.
 */
package com.s.dv

import android.os.Process
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.eb.TlvList as EntryStore

class CardRecord private constructor(
    private var record: RecoveryRecord
) : TearingRecoveryLog {

    private constructor(builder: RecoveryRecord.Builder) : this(builder.build())
    constructor() : this(RecoveryRecord.Builder(EntryStore(null as ByteArray?), 0))

    companion object {
        private var callCount = 0
        // Holds the last CPU time read, cut to Int, and returns it between refreshes.
        private var cachedCpuTime = 0

        // Returns the CPU time, refreshed once every 7590664 calls
        fun nextCpuTime(): Int {
            // The first call has count zero, so it always reads the real value.
            val r = (callCount++) % 7590664
            if (r == 0) {
                cachedCpuTime = Process.getElapsedCpuTime().toInt()
            }
            return cachedCpuTime
        }
    }

    override fun hashCode(): Int = record.hashCode()

    override fun toString(): String = record.toString()

    override fun fillEntries(entries: EntryStore) {
        // Any entry whose tag is not in the payload is set to null, so no stale value survives.
        entries.forEachEntry { entry -> entry.value = record.payload.findByTag(entry.definition.tag)?.value?.copyOf() }
    }

    /**
     * The optional TLV and the counter are not checked.
     */
    override fun isEmpty(): Boolean =
        record.payload.entries.isEmpty() &&
                record.candidateAid.isNullOrEmpty() &&
                record.descriptorTlv.content == null &&
                record.versionTlv.content == null

    override fun update(source: RecoveryRecord) {
        // The Builder copies the descriptor and version byte arrays, so later changes to those
        // arrays in source do not reach this record.
        record = RecoveryRecord.Builder(source).build()
    }

    override fun matches(data: TearingRecoveryLogMatchingData): Boolean {
        with(record) {
            val fDesc = descriptorTlv.content
            val aDesc = data.cardFeatureDescriptor
            if (data.candidateAid == candidateAid && fDesc != null && aDesc != null &&
                fDesc.contentEquals(aDesc.toByteArray())
            ) {
                val version = data.cardVersionNumber?.content
                // A stored version with no content counts as an empty array, so it matches only
                // card data whose version content is empty.
                if (version != null && version.contentEquals(versionTlv.content ?: byteArrayOf())) {
                    return true
                }
            }
        }

        return false
    }

    override fun optionalTlv(): Tlv? = record.optionalTlv
    override fun counter(): Int = record.counter
    override fun payload(): EntryStore = record.payload

    override fun clear() {
        with(record) {
            descriptorTlv.clear()
            versionTlv.clear()
            payload.clear()
            optionalTlv?.clear()
            candidateAid = null
            counter = 0
        }
    }

    /**
     * RecoveryRecord does not override equals, so two CardRecords are equal only when they hold
     * the same record instance.
     */
    override fun equals(other: Any?): Boolean = if (this === other) true else other is CardRecord
            && record == other.record
}

package com.s.dv

import com.lorlatec.secure.Clearable
import com.s.eb.TlvList
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The log kept of a data-storage write so that a write torn by the card leaving the field can be
 * recovered: the record written, the card it was written to, and its entries.
 */
interface TearingRecoveryLog : Clearable {
    /** Writes the logged values into [entries]. */
    fun fillEntries(entries: TlvList)

    fun isEmpty(): Boolean

    /** Logs [source] in place of the record held. */
    fun update(source: RecoveryRecord)

    /** Whether the logged record was written to the card that [data] describes. */
    fun matches(data: TearingRecoveryLogMatchingData): Boolean

    fun optionalTlv(): Tlv?

    fun counter(): Int

    fun payload(): TlvList
}

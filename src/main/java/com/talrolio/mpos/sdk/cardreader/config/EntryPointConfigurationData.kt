/*
 * Holds the entry point settings of a combination: status check and zero-amount flags, contactless
 * and floor limits, CVM limit, terminal transaction qualifiers and the extended selection flag,
 * each of which may be null.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.core.data.Amount
import com.core.util.ObjectFormatter

data class EntryPointConfigurationData(
    val statusCheckSupported: Boolean?,
    val zeroAmountAllowed: Boolean?,
    val zeroAmountAllowedForOfflineAllowed: Boolean?,
    val readerContactlessTransactionLimit: Amount?,
    val readerContactlessFloorLimit: Amount?,
    val readerCvmRequiredLimit: Amount?,
    val terminalFloorLimit: Amount?,
    val terminalTransactionQualifiers: TerminalTransactionQualifiers?,
    val extendedSelectionSupportFlag: Boolean?
) {
    override fun toString(): String = ObjectFormatter.format(this)
}

/*
 * Describes one combination of application identifier and kernel along with its supported
 * features. Read-only properties forward the entry point limits, flags and qualifiers from the
 * optional EntryPointConfigurationData.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.core.data.Amount
import com.core.util.ObjectFormatter

/**
 * Only the constructor properties drive the generated equals, hashCode and copy. kernelId is the
 * only mutable one, and the ByteArray elements of dataContainerReadList are compared by reference,
 * not by content.
 */
data class CombinationConfiguration(
    val applicationIdentifier: String,
    var kernelId: String,
    val entryPointConfigurationData: EntryPointConfigurationData?,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>?
) {
    /**
     * Each forwarding getter is evaluated on every read and returns null whenever
     * entryPointConfigurationData is null.
     */
    val readerCvmRequiredLimit: Amount?
        get() = entryPointConfigurationData?.readerCvmRequiredLimit

    val terminalFloorLimit: Amount?
        get() = entryPointConfigurationData?.terminalFloorLimit

    val extendedSelectionSupportFlag: Boolean?
        get() = entryPointConfigurationData?.extendedSelectionSupportFlag

    val readerContactlessFloorLimit: Amount?
        get() = entryPointConfigurationData?.readerContactlessFloorLimit

    val readerContactlessTransactionLimit: Amount?
        get() = entryPointConfigurationData?.readerContactlessTransactionLimit

    val statusCheckSupported: Boolean?
        get() = entryPointConfigurationData?.statusCheckSupported

    val zeroAmountAllowedForOfflineAllowed: Boolean?
        get() = entryPointConfigurationData?.zeroAmountAllowedForOfflineAllowed

    val zeroAmountAllowed: Boolean?
        get() = entryPointConfigurationData?.zeroAmountAllowed

    val terminalTransactionQualifiers: TerminalTransactionQualifiers?
        get() = entryPointConfigurationData?.terminalTransactionQualifiers

    override fun toString(): String = ObjectFormatter.format(this)
}

package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.util.describe

/** The reader's configuration: the terminal's own data and the combinations set up for each transaction type. */
data class ReaderConfiguration(
    val terminalConfiguration: TerminalConfiguration,
    val transactionTypeConfigurations: List<TransactionTypeConfiguration>
) {
    /**
     * The combination set up for the transaction type with the candidate's AID and kernel, or null
     * when none is (or no candidate is given).
     */
    fun getCombination(
        type: com.talrolio.mpos.sdk.transaction.TransactionType,
        candidate: emv.candidates.Candidate?
    ): CombinationConfiguration? = candidate?.let { chosen ->
        transactionTypeConfigurations.firstOrNull { it.transactionType == type }
            ?.combinationConfigurations
            ?.firstOrNull {
                it.applicationIdentifier.equals(chosen.applicationIdentifier, ignoreCase = true) &&
                    it.kernelId == chosen.kernelId
            }
    }

    override fun toString(): String = describe(this)
}

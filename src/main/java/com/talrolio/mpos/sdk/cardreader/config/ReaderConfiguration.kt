package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.util.describe

/** The reader's configuration: the terminal's own data and the combinations set up for each transaction type. */
data class ReaderConfiguration(
    val terminalConfiguration: TerminalConfiguration,
    val transactionTypeConfigurations: List<TransactionTypeConfiguration>
) {
    override fun toString(): String = describe(this)
}

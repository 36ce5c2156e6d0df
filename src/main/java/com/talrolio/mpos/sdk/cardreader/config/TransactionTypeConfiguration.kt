/*
 * Pairs a transaction type with its combination configurations, a data class whose toString is
 * delegated to ToStringFormatter.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.talrolio.mpos.sdk.transaction.TransactionType
import com.shared.util.ToStringFormatter

data class TransactionTypeConfiguration(val transactionType: TransactionType,
                                                 val combinationConfigurations: List<CombinationConfiguration>) {

    override fun toString(): String = ToStringFormatter.format(this)
}

/*
 * Groups the inputs for one transaction: qualifiers, two amounts, merchant name, terminal id,
 * currency, type, random bytes and a flag. toString delegates to ObjectPrinter.describe for the
 * printed form.
 */
package com.sdk.transaction

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.sdk.amount.TransactionAmount
import com.sdk.util.ObjectPrinter
import java.util.Currency

data class TransactionParameters(
        val qualifiers: TerminalTransactionQualifiers,
        val primaryAmount: TransactionAmount,
        val secondaryAmount: TransactionAmount,
        val merchantName: String,
        val currency: Currency,
        val terminalId: String,
        val transactionType: TransactionType,
        val randomBytes: ByteArray,
        val flag: Boolean
) {
    override fun toString(): String = ObjectPrinter.describe(this)
}

package com.talrolio.mpos.sdk.transaction

import com.core.data.Amount
import com.s.util.decimalToBcd
import java.util.Currency
import java.util.Date

/**
 * The data of the transaction that the kernel runs: amounts, currency, date and type. The EMV
 * forms of the amounts (tags 9F02 and 9F03) are six bytes of BCD in minor units.
 */
data class TransactionData(
    val amountAuthorized: Amount,
    val cashbackAmount: Amount?,
    val currency: Currency,
    val transactionDate: Date,
    val type: TransactionType
) {
    val emvAmountAuthorized: ByteArray
        get() = decimalToBcd(amountAuthorized.value, 6, currency.defaultFractionDigits)

    val emvCashbackAuthorized: ByteArray?
        get() = cashbackAmount?.let { decimalToBcd(it.value, 6, currency.defaultFractionDigits) }
}

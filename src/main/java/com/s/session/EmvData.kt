package com.s.session

import com.sdk.transaction.tlvForTag
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData

/**
 * The transaction's data as EMV data objects: amount authorised (9F02), amount other (9F03, where
 * there is a cashback), transaction currency code (5F2A), transaction date (9A) and type (9C).
 */
class EmvData(private val transactionData: TransactionData) {
    /** The data objects as they stand now; later changes to the transaction don't touch them. */
    fun snapshot(): List<Tlv> = listOf(
        As.AMOUNT_AUTHORISED_NUMERIC.Build(),
        As.AMOUNT_OTHER_NUMERIC.Build(),
        As.TRANSACTION_CURRENCY_CODE.Build(),
        As.TRANSACTION_DATE.Build(),
        As.TRANSACTION_TYPE.Build()
    ).mapNotNull { tlvForTag(transactionData, it) }.filter { it.content != null }
}

/*
 * Turns a requested tag into a TLV filled from the transaction's data, or returns null for any tag
 * it does not list; JvmName lets Java callers reach it as TransactionTlvs.tlvForTag.
 */
@file:JvmName("TransactionTlvs")

package com.sdk.transaction

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.sdk.util.EmvDates
import com.sdk.util.NumericEncoding

/**
 * Builds the TLV for [tag] from the transaction's data, or returns null when the tag is not one of the supported ones.
 */
fun tlvForTag(transactionData: TransactionData, tag: String): Tlv? {
    return when {
        // Both currency tags share one value: the currency's numeric code passed to
        // NumericEncoding with length 2. The TLV keeps whichever tag was asked for.
        tag == As.AMOUNT_REFERENCE_CURRENCY.Build() || tag == As.TRANSACTION_CURRENCY_CODE.Build() -> Tlv(
            tag,
            NumericEncoding.encode(transactionData.currency.numericCode, 2)
        )
        // The binary and numeric cashback tags both take emvCashbackAuthorized as it is, with no
        // change of format here. The authorised-amount pair below does the same with
        // emvAmountAuthorized.
        tag == As.AMOUNT_OTHER_BINARY.Build() -> Tlv(
            As.AMOUNT_OTHER_BINARY.Build(),
            transactionData.emvCashbackAuthorized
        )
        tag == As.AMOUNT_OTHER_NUMERIC.Build() -> Tlv(
            As.AMOUNT_OTHER_NUMERIC.Build(),
            transactionData.emvCashbackAuthorized
        )
        tag == As.AMOUNT_AUTHORISED_BINARY.Build() -> Tlv(
            As.AMOUNT_AUTHORISED_BINARY.Build(),
            transactionData.emvAmountAuthorized
        )
        tag == As.AMOUNT_AUTHORISED_NUMERIC.Build() -> Tlv(
            As.AMOUNT_AUTHORISED_NUMERIC.Build(),
            transactionData.emvAmountAuthorized
        )
        tag == As.TRANSACTION_TYPE.Build() -> Tlv(
            As.TRANSACTION_TYPE.Build(),
            transactionData.type.emvValue
        )
        // The date goes through EmvDates.encode rather than being stored as it is.
        tag == As.TRANSACTION_DATE.Build() -> Tlv(
            As.TRANSACTION_DATE.Build(),
            EmvDates.encode(transactionData.transactionDate)
        )
        else -> null
    }
}

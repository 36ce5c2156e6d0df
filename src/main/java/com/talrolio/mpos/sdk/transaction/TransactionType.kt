package com.talrolio.mpos.sdk.transaction

/** The kind of transaction, with its transaction type code (tag 9C). */
enum class TransactionType(val code: Byte) {
    PURCHASE(0x00),
    PURCHASE_WITH_CASHBACK(0x09),
}

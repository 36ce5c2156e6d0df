package com.talrolio.mpos.sdk.transaction

/** The kind of transaction, with its transaction type code (tag 9C). */
enum class TransactionType(private val code: Int) {
    PURCHASE(0x00),
    PURCHASE_WITH_CASHBACK(0x09);

    /** The value of tag 9C. */
    val emvValue: ByteArray get() = byteArrayOf(code.toByte())
}

package com.s.session

import com.s.values.StoredValue

/**
 * The data of a card session that recovered data belongs to.
 */
class SessionData {
    private val transactionData = TransactionData()

    /** The data of the transaction that the session runs. */
    fun transactionData(): TransactionData = transactionData

    /** The values that the session keeps for its transaction. */
    class TransactionData {
        /** The value the session stored for the transaction, or null before one is stored. */
        @JvmField
        var j: StoredValue? = null
    }
}

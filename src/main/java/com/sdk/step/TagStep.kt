package com.sdk.step

import com.s.ec.TransactionContext
import com.sdk.flow.TlvFilterStep
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * A step that checks one data object: [fetchTag] finds it, and it passes when it has a value
 * (of a length within range, when a range is given). One that passes goes to [handle]; one that
 * fails stops the transaction.
 */
abstract class TagStep<T>(range: IntRange? = null) : TlvFilterStep<T>(range, null, 2) {

    abstract fun fetchTag(s: TransactionContext<T>): Tlv

    abstract fun handle(t: Tlv?, s: TransactionContext<T>)

    abstract fun stepName(): String

    override fun readTlv(transactionContext: TransactionContext<T>): Tlv = fetchTag(transactionContext)

    override fun describe(): String = stepName()

    override fun onValid(tlv: Tlv, context: TransactionContext<T>) = handle(tlv, context)
}

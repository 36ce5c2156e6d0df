package com.lorlatec.selection

import com.s.ec.TransactionContext

/** Goes on with the flow once the PPSE select has stored the card's answer. */
internal class PpseSelectorCallback(private val context: TransactionContext<*>) : (Unit) -> Unit {
    override fun invoke(result: Unit) = context.proceed()
}

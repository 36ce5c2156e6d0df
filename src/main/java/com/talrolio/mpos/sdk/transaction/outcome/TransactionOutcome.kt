package com.talrolio.mpos.sdk.transaction.outcome

/** The result a transaction ends with and the parameters that go with it. */
class TransactionOutcome(
    val type: OutcomeType,
    val params: OutcomeParameters = OutcomeParameters(),
) {
    /** The defaulted constructor as Java callers reach it: bit 1 of [defaults] gives default parameters. */
    constructor(type: OutcomeType, params: OutcomeParameters?, defaults: Int, marker: Any?) :
        this(type, if (defaults and 2 != 0 || params == null) OutcomeParameters() else params)

    override fun toString(): String = "TransactionOutcome(type=$type, params=$params)"
}

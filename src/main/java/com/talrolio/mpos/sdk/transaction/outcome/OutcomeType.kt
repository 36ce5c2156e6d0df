package com.talrolio.mpos.sdk.transaction.outcome

/** The kind of result a transaction ends with. */
enum class OutcomeType {
    TRY_AGAIN,
    SELECT_NEXT,
    END_APPLICATION,
    DATA_ERROR,
}

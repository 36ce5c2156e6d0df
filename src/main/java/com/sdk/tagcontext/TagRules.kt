package com.sdk.tagcontext

import com.talrolio.mpos.sdk.core.emv.tlv.As

/** The tag rules of the tag value check. */
object TagRules {
    /**
     * The terminal data that the card's processing options data object list must request, each at
     * its length in the EMV data dictionary: the amount, its currency, the terminal's country, the
     * date and the transaction type.
     */
    @JvmField
    val REQUIRED: List<TagRule> = listOf(
        TagRule(As.AMOUNT_AUTHORISED_NUMERIC.Build(), 6..6),
        TagRule(As.TRANSACTION_CURRENCY_CODE.Build(), 2..2),
        TagRule(As.TERMINAL_COUNTRY_CODE.Build(), 2..2),
        TagRule(As.TRANSACTION_DATE.Build(), 3..3),
        TagRule(As.TRANSACTION_TYPE.Build(), 1..1)
    )
}

package com.s.state

import com.billing.plans.Tag
import com.s.exchange.ExchangeData
import com.s.recovery.RecoveryData

/**
 * The data a flow's checks read, made when they first read it. A flow without a card exchange
 * has no exchange data: reading it fails.
 */
class FlowState @JvmOverloads constructor(
    val recoveryData: Lazy<RecoveryData>,
    val exchangeData: Lazy<ExchangeData> = lazy { throw IllegalStateException("this flow has no exchange data") }
) {
    /** The data objects read out of the card's answer, stored once the exchange checks have passed. */
    var result: List<Tag>? = null
}

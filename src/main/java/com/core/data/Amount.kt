package com.core.data

import java.math.BigDecimal

/** An amount of money of the reader's limits, in the transaction currency. */
data class Amount(val value: BigDecimal)

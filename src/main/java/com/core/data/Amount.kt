package com.core.data

import java.math.BigDecimal
import java.util.Currency

/** An amount of money: the transaction's amounts and the reader's limits. */
data class Amount(val value: BigDecimal, val currency: Currency? = null) {
    constructor(value: Double, currency: Currency? = null) : this(BigDecimal.valueOf(value), currency)

    /** True when the amount equals [other], whatever the scale (1.0 equals 1.00). */
    fun isEqualTo(other: Double): Boolean = value.compareTo(BigDecimal.valueOf(other)) == 0
}

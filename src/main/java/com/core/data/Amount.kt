package com.core.data

import java.math.BigDecimal
import java.util.Currency

/** An amount of money: the transaction's amounts and the reader's limits. */
data class Amount(val value: BigDecimal, val currency: Currency? = null) {
    constructor(value: Double, currency: Currency? = null) : this(BigDecimal.valueOf(value), currency)

    /** The defaulted constructor as Java callers reach it: bit 1 of [defaults] leaves the currency out. */
    constructor(value: Double, currency: Currency?, defaults: Int, marker: Any?) : this(value, currency.takeIf { defaults and 2 == 0 })

    /** True when the amount equals [other], whatever the scale (1.0 equals 1.00). */
    fun isEqualTo(other: Double): Boolean = value.compareTo(BigDecimal.valueOf(other)) == 0
}

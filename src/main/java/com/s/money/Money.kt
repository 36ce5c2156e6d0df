/*
 * Holds an amount as a BigDecimal and converts it to and from a BCD byte form, taking the fraction
 * digits from a currency's default, with the euro as fallback.
 */
package com.s.money

import com.s.codec.bcdToDouble
import com.s.codec.bcdToText
import com.s.codec.decimalToBcd

import java.math.BigDecimal
import java.util.Currency

data class Money (
      val amount: BigDecimal,
      private val currency: Currency
) {
      constructor (d: Double = 0.0, currency: Currency = DEFAULT_CURRENCY) : this(BigDecimal.valueOf(d), currency)
      /**
       * Null bytes give 0.0, while other bytes are decoded using the given currency's fraction
       * digits, for example 2 for EUR.
       */
      constructor (bytes: ByteArray?, currency: Currency) : this(bytesToDouble(bytes, currency), DEFAULT_CURRENCY)
      fun toBytes (currency: Currency): ByteArray {
            return decimalToBcd(amount, 6, currency.defaultFractionDigits)
      }
      /**
       * Compares as Double, so an amount of 1.50 matches 1.5.
       */
      fun hasValue (d: Double) = d == this.amount.toDouble()
      override fun toString(): String {
            return bcdToText(toBytes(DEFAULT_CURRENCY))
      }
      companion object {
            private val DEFAULT_CURRENCY = Currency.getInstance("EUR")
            private fun bytesToDouble (bytes: ByteArray?, currency: Currency) : Double {
                  return if (bytes != null)
                        bcdToDouble(bytes, currency.defaultFractionDigits)
                  else 0.0
            }
      }
}

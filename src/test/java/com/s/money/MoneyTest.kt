package com.s.money

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Currency

class MoneyTest {
    private val euro = Currency.getInstance("EUR")

    @Test
    fun amountIsWrittenAsSixBcdBytesInMinorUnits() {
        val amount = Money(1234.5, euro)

        assertArrayEquals(byteArrayOf(0, 0, 0, 0x12, 0x34, 0x50), amount.toBytes(euro))
        assertEquals("000000123450", amount.toString())
    }

    @Test
    fun bcdBytesAreReadBackAsAmount() {
        assertTrue(Money(byteArrayOf(0, 0, 0, 0, 0x12, 0x34), euro).hasValue(12.34))
        assertTrue(Money(null, euro).hasValue(0.0))
    }
}

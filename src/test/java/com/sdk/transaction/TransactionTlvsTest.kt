package com.sdk.transaction

import com.core.data.Amount
import com.s.util.toHex
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import java.math.BigDecimal
import java.util.Calendar
import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TransactionTlvsTest {
    private val data = TransactionData(Amount(BigDecimal("12.34")), null, Currency.getInstance("EUR"),
            Calendar.getInstance().apply { set(2026, Calendar.MARCH, 7) }.time, TransactionType.PURCHASE)

    private fun hex(tag: String) = tlvForTag(data, tag)?.content?.joinToString("") { it.toHex() }

    @Test
    fun buildsTheTransactionsTlvsFromItsData() {
        assertEquals("000000001234", hex("9F02"))
        assertEquals("0978", hex("5F2A"))
        assertEquals("0978", hex("9F3A"))
        assertEquals("260307", hex("9A"))
        assertEquals("00", hex("9C"))
    }

    @Test
    fun aTagItDoesNotBuildGivesNothing() {
        assertNull(tlvForTag(data, "9F37"))
    }
}

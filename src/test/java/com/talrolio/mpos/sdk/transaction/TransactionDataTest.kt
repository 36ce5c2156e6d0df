package com.talrolio.mpos.sdk.transaction

import com.core.data.Amount
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Currency
import java.util.Date

class TransactionDataTest {
    private fun purchase(amount: Double, cashback: Amount?, currency: String) =
        TransactionData(Amount(amount), cashback, Currency.getInstance(currency), Date(0), TransactionType.PURCHASE)

    @Test
    fun amountsAreWrittenAsBcdInTheCurrencysMinorUnits() {
        val euros = purchase(12.34, Amount(5.0), "EUR")

        assertArrayEquals(byteArrayOf(0, 0, 0, 0, 0x12, 0x34), euros.emvAmountAuthorized)
        assertArrayEquals(byteArrayOf(0, 0, 0, 0, 0x05, 0x00), euros.emvCashbackAuthorized)
        assertArrayEquals(byteArrayOf(0, 0, 0, 0, 0x12, 0x34), purchase(1234.0, null, "JPY").emvAmountAuthorized)
    }

    @Test
    fun noCashbackGivesNoCashbackValue() {
        val purchase = purchase(0.0, null, "EUR")

        assertNull(purchase.emvCashbackAuthorized)
        assertTrue(purchase.amountAuthorized.isEqualTo(0.0))
    }
}

package com.sdk.transaction

import com.core.data.Amount
import com.s.dn.ByteInfo
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.transaction.TransactionType
import java.math.BigDecimal
import java.util.Currency
import org.junit.Assert.assertTrue
import org.junit.Test

class TransactionParametersTest {
    @Test
    fun printsItsFieldsWithTheRandomBytesByContent() {
        val parameters = TransactionParameters(
                TerminalTransactionQualifiers(List(4) { ByteInfo(0) }),
                Amount(BigDecimal("5.00")), Amount(BigDecimal.ZERO), "Shop", Currency.getInstance("EUR"),
                "T1", TransactionType.PURCHASE, byteArrayOf(1, 2, 3, 4), false)

        val text = parameters.toString()

        assertTrue(text, text.startsWith("TransactionParameters("))
        assertTrue(text, text.contains("merchantName=Shop"))
        assertTrue(text, text.contains("randomBytes=[1, 2, 3, 4]"))
        assertTrue(text, text.contains("transactionType=PURCHASE"))
    }
}

package com.s.outcome

import com.core.data.Amount
import com.s.session.TransactionSession
import com.s.util.ByteCodec
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalType
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import emv.candidates.Candidate
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Currency
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OutcomeDataBuilderTest {
    private val visa = combination("A0000000031010", "03")
    private val mastercard = combination("A0000000041010", "02")
    private val config = ReaderConfiguration(
        TerminalConfiguration("0250", TerminalCapabilitiesQualifiers("E0F8C8"), TerminalType("22"), "T1", "0002"),
        listOf(TransactionTypeConfiguration(TransactionType.PURCHASE, listOf(visa, mastercard)))
    )
    private val euro = Currency.getInstance("EUR")
    private val transactionData = TransactionData(
        Amount(BigDecimal("12.34"), euro), null, euro, GregorianCalendar(2026, 11, 19).time, TransactionType.PURCHASE
    )
    private val processingData = ProcessingData()

    @Test
    fun terminalDataHoldsCapabilitiesThenTransactionThenTerminalSettings() {
        val bytes = OutcomeDataBuilder(session()).buildTerminalData().toBytes()

        assertEquals(
            "9F3303E0F8C8" + "9F0206000000001234" + "9F0300" + "9A03261219" + "9C0100" + "9F1A020250" + "9F350122",
            ByteCodec.toHexString(bytes)
        )
    }

    @Test
    fun theDataStorageUpdateTakesTheCandidatesCombinationUnderItsAdfName() {
        processingData.h.c = Candidate(null, mastercard).copy(adfName = "A000000004101001")

        val update = OutcomeDataBuilder(session()).createWriteDataStorageUpdateOutcome().data

        assertEquals("A000000004101001", update.combination?.applicationIdentifier)
        assertEquals("02", update.combination?.kernelId)

        processingData.h.c = Candidate(null, combination("A0000000251010", "04"))
        assertNull(OutcomeDataBuilder(session()).createWriteDataStorageUpdateOutcome().data.combination)
    }

    private fun combination(aid: String, kernelId: String) =
        CombinationConfiguration(aid, kernelId, null, false, true, false, false, null)

    private fun session(): TransactionSession =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransactionSession::class.java)) { _, method, _ ->
            when (method.name) {
                "getConfig" -> config
                "getTransactionData" -> transactionData
                "processingData" -> processingData
                else -> throw UnsupportedOperationException(method.name)
            }
        } as TransactionSession
}

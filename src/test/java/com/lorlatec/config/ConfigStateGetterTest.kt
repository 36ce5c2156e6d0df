package com.lorlatec.config

import com.core.data.Amount
import com.s.cv.ConfigState
import com.s.ec.ConstantValueGetter
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalType
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.Date
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConfigStateGetterTest {
    private val processingData = ProcessingData()
    private val config = ReaderConfiguration(
        TerminalConfiguration("0250", TerminalCapabilitiesQualifiers(), TerminalType("22"), "T1", "0002"), listOf())
    private val transactionData =
        TransactionData(Amount(12.5), null, Currency.getInstance("EUR"), Date(0), TransactionType.PURCHASE)

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "getConfig" -> config
                "getTransactionData" -> transactionData
                "processingData" -> processingData
                "isReady" -> false
                else -> null
            }
        })

    private fun state(): ConfigState {
        val context = TransactionContext(ConstantValueGetter<ConfigState>(null), TransactionSink<ConfigState>(),
            answering(TransactionState::class.java), answering(Scheduler::class.java), answering(OutcomeReceiver::class.java))
        return ConfigStateGetter().get(context)
    }

    @Test
    fun theStateJoinsTheCardsDataWithTheTerminalsAndTheTransactions() {
        processingData.cardTlvs().add(Tlv(As.ISSUER_COUNTRY_CODE.Build(), "0250"))
        processingData.cardTlvs().add(Tlv(As.APPLICATION_VERSION_NUMBER_CARD.Build(), "0002"))

        val state = state()

        assertArrayEquals(byteArrayOf(0x02, 0x50), state.issuerCountryCode)
        assertEquals("0250", state.terminalCountryCode)
        assertEquals(TransactionType.PURCHASE, state.transactionType)
        assertEquals("0002", state.cardVersionNumber)
        assertEquals("0002", state.terminalVersionNumber)
    }

    @Test
    fun aCardWithoutCountryOrVersionGivesNoCountryAndAnEmptyVersion() {
        val state = state()

        assertNull(state.issuerCountryCode)
        assertEquals("", state.cardVersionNumber)
    }
}

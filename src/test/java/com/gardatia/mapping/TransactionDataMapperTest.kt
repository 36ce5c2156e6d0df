package com.gardatia.mapping

import com.core.data.Amount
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
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The transaction's values gathered for the data-mapping steps. */
class TransactionDataMapperTest {
    @Test
    fun theMapperGathersTheTransactionWithAZeroCashbackAndAnEmvDate() {
        val config = ReaderConfiguration(
            TerminalConfiguration("0250", TerminalCapabilitiesQualifiers(), TerminalType("22"), "T1", "0002"), listOf())
        val transactionData = TransactionData(Amount(12.5), null, Currency.getInstance("EUR"),
            GregorianCalendar(2026, 11, 19).time, TransactionType.PURCHASE)
        val processingData = ProcessingData()
        val state = Proxy.newProxyInstance(TransactionState::class.java.classLoader, arrayOf(TransactionState::class.java)) { _, method, _ ->
            when (method.name) {
                "getConfig" -> config
                "getTransactionData" -> transactionData
                "processingData" -> processingData
                else -> null
            }
        } as TransactionState
        val context = TransactionContext(ConstantValueGetter<TransactionParams>(null), TransactionSink<TransactionParams>(), state,
            Proxy.newProxyInstance(Scheduler::class.java.classLoader, arrayOf(Scheduler::class.java)) { _, _, _ -> null } as Scheduler,
            Proxy.newProxyInstance(OutcomeReceiver::class.java.classLoader, arrayOf(OutcomeReceiver::class.java)) { _, _, _ -> null } as OutcomeReceiver)

        val params = TransactionDataMapper().get(context)

        assertEquals("261219", params.transactionDate)
        assertEquals(Amount(0.0), params.cashbackAmount)
        assertEquals(Amount(12.5), params.amountAuthorized)
        assertEquals("0250", params.countryCode)
        assertNull(params.kernelCode)
    }
}

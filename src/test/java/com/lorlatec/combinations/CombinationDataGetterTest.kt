package com.lorlatec.combinations

import com.core.data.Amount
import com.s.ec.ConstantValueGetter
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalType
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CombinationDataGetterTest {
    private fun combination(aid: String) = CombinationConfiguration(aid, "02", null, false, false, false, false, null)

    private val purchaseA = combination("A0000000041010")
    private val purchaseB = combination("A0000000031010")
    private val cashback = combination("A0000000043060")
    private val purchaseC = combination("A0000000251010")

    private val config = ReaderConfiguration(
        TerminalConfiguration("0250", TerminalCapabilitiesQualifiers(), TerminalType("22"), "T1", "0002"),
        listOf(
            TransactionTypeConfiguration(TransactionType.PURCHASE, listOf(purchaseA, purchaseB)),
            TransactionTypeConfiguration(TransactionType.PURCHASE_WITH_CASHBACK, listOf(cashback)),
            TransactionTypeConfiguration(TransactionType.PURCHASE, listOf(purchaseC))
        )
    )

    private fun <T> answering(type: Class<T>, transactionData: TransactionData, configured: ReaderConfiguration): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "getConfig" -> configured
                "getTransactionData" -> transactionData
                "isReady" -> false
                else -> null
            }
        })

    private fun collect(type: TransactionType, configured: ReaderConfiguration = config): PreprocessingData {
        val transactionData = TransactionData(Amount(12.5), null, Currency.getInstance("EUR"), Date(0), type)
        val context = TransactionContext(ConstantValueGetter(Unit), TransactionSink<Unit>(),
            answering(TransactionState::class.java, transactionData, configured),
            answering(Scheduler::class.java, transactionData, configured), answering(OutcomeReceiver::class.java, transactionData, configured))
        return CombinationDataGetter().get(context) as PreprocessingData
    }

    @Test
    fun theCombinationsOfEveryConfigurationOfTheTransactionsTypeAreCollectedInOrder() {
        val data = collect(TransactionType.PURCHASE)

        assertEquals(listOf(purchaseA, purchaseB, purchaseC), data.c)
        assertSame(TransactionType.PURCHASE, data.b.type)
    }

    @Test
    fun noConfigurationOfTheTypeGivesNoCombination() {
        val cashbackOnly = config.copy(transactionTypeConfigurations = config.transactionTypeConfigurations.drop(1).take(1))

        assertEquals(listOf(cashback), collect(TransactionType.PURCHASE_WITH_CASHBACK, cashbackOnly).c)
        assertTrue(collect(TransactionType.PURCHASE, cashbackOnly).c.isEmpty())
    }
}

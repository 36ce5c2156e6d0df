package com.lorlatec.processing

import com.core.data.Amount
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalType
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PreprocessingRunnerTest {
    private val ran = mutableListOf<String>()
    private val state = PreprocessingState()

    private fun <T> answering(type: Class<T>, amount: Double, zeroAmountAllowed: Boolean?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "getConfig" -> ReaderConfiguration(
                    TerminalConfiguration("0250", TerminalCapabilitiesQualifiers(), TerminalType("22"), "T1", "0002"),
                    listOf(TransactionTypeConfiguration(TransactionType.PURCHASE, listOf(CombinationConfiguration("A0000000031010", "03",
                        EntryPointConfigurationData(true, zeroAmountAllowed, null, null, null, Amount(50.0), null, null, null),
                        false, false, false, false, null)))))
                "getTransactionData" -> TransactionData(Amount(amount), null, Currency.getInstance("EUR"), Date(0), TransactionType.PURCHASE)
                "finish" -> ran.add("finish").let { null }
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        })

    /** PreprocessingRunner as a step of a parent flow, then one that records it was reached. */
    private fun run(amount: Double, zeroAmountAllowed: Boolean? = null) {
        val steps = TransactionSink<PreprocessingState>()
            .withHandler(PreprocessingRunner())
            .withHandler(object : FlowHandler<PreprocessingState> {
                override fun process(transactionContext: TransactionContext<PreprocessingState>) {
                    ran.add("after pre-processing")
                }
            })
        TransactionContext(ConstantValueGetter(state), steps, answering(TransactionState::class.java, amount, zeroAmountAllowed),
            answering(Scheduler::class.java, amount, zeroAmountAllowed), answering(OutcomeReceiver::class.java, amount, zeroAmountAllowed)).launch()
    }

    @Test
    fun aSingleUnitAmountRunsEveryCheckAndKeepsTheResult() {
        run(1.0)

        val indicators = state.processingResult!!.a.single().second
        // Status check requested; the CVM required limit (50) not reached; contactless still allowed.
        assertEquals(listOf(true, false, false), listOf(indicators.m(), indicators.l(), indicators.i()))
        assertEquals(listOf("after pre-processing"), ran)
    }

    @Test
    fun aZeroAmountThatNoCombinationAllowsEndsPreprocessing() {
        run(0.0, zeroAmountAllowed = false)

        assertNull(state.processingResult)
        assertEquals(listOf("finish"), ran)
    }
}
